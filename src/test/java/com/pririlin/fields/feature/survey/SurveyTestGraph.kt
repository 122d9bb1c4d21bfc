package com.pririlin.fields.feature.survey

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.field.FieldProject
import com.pririlin.fields.DaggerPririlinFieldsComponent
import com.pririlin.fields.InjectableApplication
import com.pririlin.fields.domain.usecase.AddPointResult
import com.pririlin.fields.domain.usecase.AddPointUseCase
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.domain.usecase.CanMarkPointUseCase
import com.pririlin.fields.domain.usecase.CloseActiveObjectUseCase
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase
import com.pririlin.fields.domain.usecase.MarkCircularObstacleUseCase
import com.pririlin.fields.domain.usecase.PrepareSaveUseCase
import com.pririlin.fields.domain.usecase.StartNewNoSprayZoneUseCase
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase
import com.pririlin.fields.domain.usecase.StartNewPathUseCase
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.domain.usecase.SwitchActiveObjectUseCase
import com.pririlin.fields.domain.usecase.UndoLastPointUseCase
import com.pririlin.fields.domain.usecase.ValidatePolygonUseCase
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The survey as the app joins it: the component's repositories, stand-in aircraft and licence
 * repository (its server stand-in refuses every licence, so the survey is read-only), the use
 * cases, and a SurveyViewModel on a fresh draft.
 */
class SurveyTestGraph {
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        AndroidKeyStoreStandIn.install()
    }

    private val component =
        (app as InjectableApplication).generatedComponent() as DaggerPririlinFieldsComponent.SingletonComponentImpl
    val projects = component.projectRepositoryProvider.get()
    val drone = component.djiDroneRepositoryProvider.get()
    val settings = component.settingsRepositoryProvider.get()
    val draftId = runBlocking { StartOrResumeDraftUseCase(projects)().id }
    private val canMark = CanMarkPointUseCase(drone, settings)
    private val addPoint = AddPointUseCase(drone, projects, canMark, settings)

    val viewModel = SurveyViewModel(
        SavedStateHandle(mapOf("projectId" to draftId)), app, projects, drone, settings, canMark, addPoint,
        MarkCircularObstacleUseCase(drone, projects, canMark, settings),
        StartNewObstacleUseCase(projects), StartNewNoSprayZoneUseCase(projects), StartNewPathUseCase(projects),
        SwitchActiveObjectUseCase(projects), UndoLastPointUseCase(projects), PrepareSaveUseCase(projects, ValidatePolygonUseCase(settings)),
        FinalizeSurveyUseCase(projects), CloseActiveObjectUseCase(projects, ValidatePolygonUseCase(settings)),
        StartOrResumeDraftUseCase(projects), component.licenseRepositoryProvider.get(),
    )

    /** Everything the view model emitted, in order. */
    val events = mutableListOf<SurveyEvent>()
    private val collectors = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    init {
        collectors.launch { viewModel.uiState.collect {} }
        collectors.launch { viewModel.events.collect { events += it } }
    }

    val state get() = viewModel.uiState.value
    val project: FieldProject get() = checkNotNull(state.project)

    /** Runs the main looper until the condition holds; the aircraft and Room answer on other threads. */
    fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; events=$events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun errorTexts() = events.filterIsInstance<SurveyEvent.ErrorEvent>().map { it.message }

    /** Connected, gimbal at nadir and the gate open. */
    fun readyToMark() {
        await { state.project != null && state.gateState is CanMarkPointResult.Blocked }
        viewModel.onNadir()
        await { state.gateState is CanMarkPointResult.Allowed }
    }

    /**
     * Flies to the place and adds a point there to the active object through the app's use case
     * (the view model refuses it behind the licence lock); waits until the object holds [count] points.
     */
    fun addPointAt(north: Double, east: Double, count: Int) {
        SimulatedAircraft.moveTo(SimulatedAircraft.homeLatitude + north, SimulatedAircraft.homeLongitude + east, 10.0)
        await { state.flightTelemetry.position?.latitude == SimulatedAircraft.homeLatitude + north }
        check(runBlocking { addPoint.addPoint(project.activeObjectId) } is AddPointResult.Added)
        await { state.findActiveObject()?.pointList?.size == count }
    }

    fun close() = collectors.cancel()

}
