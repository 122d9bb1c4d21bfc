package com.pririlin.fields.feature.survey

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.field.ConnectionState
import com.pririlin.fields.R
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class SurveyScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var graph: SurveyTestGraph

    @Before
    fun setUp() = SimulatedAircraft.reset()

    @After
    fun tearDown() = graph.close()

    private fun text(id: Int) = graph.app.getString(id)

    private fun show(licensed: Boolean) {
        graph = SurveyTestGraph(licensed)
        compose.setContent { AppTheme { SurveyScreen(viewModel = graph.viewModel) } }
        compose.waitUntil(15_000) { graph.state.project != null && graph.state.connectionState is ConnectionState.Connected }
    }

    @Test
    fun nadirThenAddPointMarksTheBoundaryAndTheMapOpens() {
        show(licensed = true)
        compose.onNodeWithContentDescription(text(R.string.survey_nadir)).performClick()
        compose.waitUntil(15_000) { graph.state.gateState is CanMarkPointResult.Allowed }
        compose.onNodeWithContentDescription(text(R.string.survey_add_point_description)).performClick()
        compose.waitUntil(15_000) { graph.project.boundaryShape.pointList.size == 1 }

        compose.onNodeWithContentDescription(text(R.string.expand_map)).performClick()
        compose.onNodeWithText(text(R.string.mission_map)).assertExists()
    }

    @Test
    fun anUnlicensedUserSeesTheReadOnlyBanner() {
        show(licensed = false)
        compose.waitUntil(15_000) { graph.state.isReadOnly }
        compose.onNodeWithText(text(R.string.banner_read_only)).assertExists()
    }
}
