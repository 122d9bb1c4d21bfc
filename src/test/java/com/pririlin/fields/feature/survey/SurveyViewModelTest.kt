/*
 * Drives SurveyViewModel directly, with no UI. Each test builds a fresh SurveyTestGraph, and so a
 * new draft, calls the view model's handlers and polls uiState or the emitted events. Points are
 * added with addPointAt, which moves SimulatedAircraft and calls AddPointUseCase itself, since the
 * view model refuses adds behind the licence lock. The last test checks that lock through the
 * button, the controller and obstacle marking. The others cover undo, closing with an optional
 * warning override, naming and saving, the gate's block reasons, the RTK toggle and creating,
 * switching and deleting objects.
 */
package com.pririlin.fields.feature.survey

import app.field.MapFeature
import com.pririlin.fields.domain.usecase.BlockReason
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.R
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyViewModelTest {
    /**
     * Each test must assign this before tearDown reads it.
     */
    private lateinit var graph: SurveyTestGraph

    @Before
    fun setUp() = SimulatedAircraft.reset()

    @After
    fun tearDown() = graph.close()

    private fun text(id: Int) = graph.app.getString(id)

    @Test
    fun undoesClosesAndSavesTheFieldUnderAName() {
        graph = SurveyTestGraph()
        graph.readyToMark()
        graph.viewModel.onUndo()
        // Undo on an empty boundary emits an error event instead of changing the project.
        graph.await { text(R.string.error_nothing_to_undo) in graph.errorTexts() }
        // The four offsets north and east of home trace a 0.0003 by 0.0004 degree rectangle; count
        // rises from 1 to 4.
        graph.addPointAt(0.0, 0.0, count = 1)
        graph.addPointAt(0.0003, 0.0, count = 2)
        graph.addPointAt(0.0003, 0.0004, count = 3)
        graph.addPointAt(0.0, 0.0004, count = 4)
        graph.viewModel.onUndo()
        // Undo removes the fourth corner, leaving three points.
        graph.await { graph.state.findActiveObject()?.pointList?.size == 3 }
        graph.viewModel.onCloseActiveObject()
        // Closing either succeeds at once or raises a warning override; either ends this wait.
        graph.await { graph.project.boundary.isClosedFlag || graph.state.closeWarningOverride != null }
        // The warning is confirmed only when one was raised.
        graph.state.closeWarningOverride?.let { graph.viewModel.onConfirmCloseWarningOverride() }
        graph.await { graph.project.boundary.isClosedFlag }

        graph.viewModel.onSaveClicked()
        // Saving first asks for a name; the field is finalized only after onConfirmName.
        graph.await { graph.state.showNameDialog }
        graph.viewModel.onConfirmName("North field")
        graph.await { graph.events.any { it is SurveyEvent.SavedEvent } }
        // The saved state is read back from the repository, not from uiState.
        val saved = runBlocking { graph.projects.getProject(graph.draftId) }
        assertEquals("North field", saved.title)
        assertTrue(saved.isSaved)
    }

    @Test
    fun theGateShowsWhyMarkingIsBlockedAndTheRtkModuleToggles() {
        graph = SurveyTestGraph()
        graph.readyToMark()
        graph.viewModel.onForward()
        // Tilting the gimbal forward blocks marking with reason NOT_NADIR until nadir is set
        // again.
        graph.await { (graph.state.gateState as? CanMarkPointResult.Blocked)?.reason == BlockReason.NOT_NADIR }
        graph.viewModel.onNadir()
        graph.await { graph.state.gateState is CanMarkPointResult.Allowed }
        graph.viewModel.onToggleRtkModule(false)
        graph.await { graph.state.rtkTelemetry.moduleEnabled == false }
    }

    @Test
    fun startsSwitchesAndDeletesObjects() {
        graph = SurveyTestGraph()
        graph.await { graph.state.project != null }
        graph.viewModel.onNewObstacle()
        graph.await { graph.state.findActiveObject()?.polygonType is MapFeature.Obstacle }
        graph.viewModel.updateObstacleDiameterMeters(6)
        // The diameter is stored in settings and shows up in uiState.
        graph.await { graph.state.settings.obstacleDiameterMeters == 6 }
        graph.viewModel.onNewNoSprayZone()
        graph.await { graph.state.findActiveObject()?.polygonType is MapFeature.NoSpray }
        graph.viewModel.onNewPath()
        graph.await { graph.state.findActiveObject()?.polygonType is MapFeature.Path }
        // The path's id is kept because switching makes the boundary active.
        val path = graph.state.findActiveObject()!!.objectId

        graph.viewModel.onSwitchActiveObject(graph.project.boundary.objectId)
        graph.await { graph.state.findActiveObject()?.polygonType == MapFeature.Boundary }
        graph.viewModel.onDeleteObject(path)
        graph.await { graph.project.allShapes.none { it.objectId == path } }
        assertEquals(1, graph.project.obstacles.size)
        // Deleting the path leaves the obstacle and the no-spray zone untouched.
        assertEquals(1, graph.project.noSprayZones.size)
    }

    @Test
    fun behindTheLicenceLockNeitherButtonNorControllerAddsPointsNorMarksObstacles() {
        graph = SurveyTestGraph()
        graph.readyToMark()
        graph.await { graph.state.isReadOnly }
        // Counts lock errors; each refused attempt must add exactly one.
        val locked = { graph.errorTexts().count { it == text(R.string.error_survey_locked) } }
        graph.viewModel.onAddPoint()
        graph.await { locked() == 1 }
        // The controller's record button goes through the same lock as the on-screen button.
        SimulatedAircraft.pressRecordButton()
        graph.await { locked() == 2 }
        graph.viewModel.onNewObstacle()
        // Starting an obstacle is still allowed behind the lock; only marking points is refused.
        graph.await { graph.state.findActiveObject()?.polygonType is MapFeature.Obstacle }
        graph.viewModel.onMarkCircularObstacle()
        graph.await { locked() == 3 }
        // No shape gained a point from any of the three attempts.
        assertTrue(graph.project.allShapes.all { it.pointList.isEmpty() })
    }
}
