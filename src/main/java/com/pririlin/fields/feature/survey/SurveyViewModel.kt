/*
 * Drives a survey screen where the user marks points of field objects, such as obstacles, no-spray
 * zones and paths, from a drone, then saves and names the survey. Live data from the project,
 * drone telemetry, settings, the point gate and the home point is merged into one state, and a
 * private UiExtras holding dialog flags is laid over it in uiState. User actions read a snapshot
 * from uiState.value, then run a use case in viewModelScope, most of them through launchGuarded so
 * only one runs at a time. Results come back either as UiExtras changes, which the UI shows as
 * dialogs, or as one-shot SurveyEvent values on events. Saving loops through runPrepareSave after
 * each warning confirmation or deletion until it reaches ReadyToName, which opens the name dialog.
 */
package com.pririlin.fields.feature.survey

import android.content.Context
import android.view.Surface
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.field.ConnectionState
import app.field.ConnectionState2
import app.field.FieldProject
import app.field.FlightTelemetry
import app.field.MapFeature
import app.field.ObstacleSensingState
import app.field.PolygonObject
import app.field.RtkTelemetry
import app.field.Settings2
import com.pririlin.fields.R
import com.pririlin.fields.domain.usecase.AddObstacleResult
import com.pririlin.fields.domain.usecase.AddPointResult
import com.pririlin.fields.domain.usecase.AddPointUseCase
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.domain.usecase.CanMarkPointUseCase
import com.pririlin.fields.domain.usecase.CloseActiveObjectUseCase
import com.pririlin.fields.domain.usecase.ClosureResult
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase
import com.pririlin.fields.domain.usecase.MarkCircularObstacleUseCase
import com.pririlin.fields.domain.usecase.NamingState
import com.pririlin.fields.domain.usecase.PrepareSaveUseCase
import com.pririlin.fields.domain.usecase.StartNewNoSprayZoneUseCase
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase
import com.pririlin.fields.domain.usecase.StartNewPathUseCase
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.domain.usecase.SwitchActiveObjectUseCase
import com.pririlin.fields.domain.usecase.ToggleState
import com.pririlin.fields.domain.usecase.UndoLastPointUseCase
import com.pririlin.fields.domain.usecase.UndoState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import drone.DroneApi
import drone.DroneRepository
import drone.HomePointProvider
import drone.WaypointStore
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@HiltViewModel
class SurveyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext
    private val context: Context,
    private val projectRepository: DroneRepository,
    private val droneRepository: DroneApi,
    private val settingsRepository: WaypointStore,
    private val canMarkPointUseCase: CanMarkPointUseCase,
    private val addPointUseCase: AddPointUseCase,
    private val markCircularObstacleUseCase: MarkCircularObstacleUseCase,
    private val startNewObstacleUseCase: StartNewObstacleUseCase,
    private val startNewNoSprayZoneUseCase: StartNewNoSprayZoneUseCase,
    private val startNewPathUseCase: StartNewPathUseCase,
    private val switchActiveObjectUseCase: SwitchActiveObjectUseCase,
    private val undoLastPointUseCase: UndoLastPointUseCase,
    private val prepareSaveUseCase: PrepareSaveUseCase,
    private val finalizeSurveyUseCase: FinalizeSurveyUseCase,
    private val closeActiveObjectUseCase: CloseActiveObjectUseCase,
    private val startOrResumeDraftUseCase: StartOrResumeDraftUseCase,
    private val licenseRepository: HomePointProvider
) : ViewModel() {

    /**
     * The id is read from the saved state under "projectId"; checkNotNull throws
     * IllegalStateException during construction if it is missing, so the view model cannot exist
     * without a project id.
     */
    private val projectId: Long = checkNotNull(savedStateHandle.get<Long>("projectId"))

    /**
     * Groups the seven drone, settings and gate values into one object so droneSnapshotFlow can
     * hand them to the three-way combine in liveState as a single value.
     */
    data class DroneSnapshot(
        val connectionState: ConnectionState,
        val rtkTelemetry: RtkTelemetry,
        val networkRtkConnectionState: ConnectionState2,
        val flightTelemetry: FlightTelemetry,
        val obstacleSensingState: ObstacleSensingState,
        val settings: Settings2,
        val gateState: CanMarkPointResult
    )

    /**
     * Screen-local dialog and alert state that no repository provides; uiState copies each field
     * onto the live state, so a change here shows at once without waiting for a repository
     * emission. The two alert flags start true, so both alerts show until dismissed.
     */
    data class UiExtras(
        val saveNeedsResolution: PolygonObject? = null,
        val saveWarningOverride: SaveWarningOverride? = null,
        val saveValidationError: SaveValidationError? = null,
        val showNameDialog: Boolean = false,
        val closeWarningOverride: CloseWarningOverride? = null,
        val closeValidationError: List<String>? = null,
        val showNadirAlert: Boolean = true,
        val showRecordButtonAlert: Boolean = true
    )

    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the event, and
     * an event emitted while nothing collects is lost rather than kept for later.
     */
    private val _events = MutableSharedFlow<SurveyEvent>()
    val events: SharedFlow<SurveyEvent> = _events

    private val projectFlow = projectRepository.observeProject(projectId)

    /**
     * The gate is given a constant flowOf(true) as its input; its results reach the state through
     * DroneSnapshot.gateState.
     */
    private val canMarkPointFlow = canMarkPointUseCase.observeCanMarkPoint(flowOf(true))

    private val _uiExtras = MutableStateFlow(UiExtras())

    /**
     * Ids of polygon objects whose save warnings the user has confirmed; passed to
     * prepareSaveUseCase with each run. Cleared on each new save click and after naming, so
     * acknowledgments last for one save attempt only.
     */
    private val acknowledgedWarningIds = mutableSetOf<Long>()

    /**
     * One lock shared by every launchGuarded call, so an undo tapped while an add-point is still
     * running is dropped; actions started with plain viewModelScope.launch never take it.
     */
    private val mutex = Mutex()

    // Runs the block only when no other guarded action is in progress; otherwise the request is dropped.
    private fun launchGuarded(block: suspend () -> Unit) {
        viewModelScope.launch {
            if (!mutex.tryLock()) return@launch
            try {
                block()
            } finally {
                // Unlocking in finally releases the lock even when the block throws or the
                // coroutine is cancelled; without it every later guarded action would be dropped.
                mutex.unlock()
            }
        }
    }

    private fun updateExtras(transform: UiExtras.() -> UiExtras) {
        // Reads the current value and writes the transformed copy, so each call changes only the
        // fields its transform names and keeps the rest.
        _uiExtras.value = _uiExtras.value.transform()
    }

    /**
     * The outer combine takes five flows, so the first three drone flows are merged into a Triple
     * first and destructured again in the lambda. Nothing is emitted until every source has
     * produced a value; after that any source change yields a new snapshot.
     */
    private val droneSnapshotFlow = combine(
        combine(
            droneRepository.connectionState,
            droneRepository.rtkTelemetry,
            droneRepository.networkRtkConnectionState
        ) { connectionState, rtkTelemetry, networkRtkConnectionState ->
            Triple(connectionState, rtkTelemetry, networkRtkConnectionState)
        },
        droneRepository.flightTelemetry,
        droneRepository.obstacleSensingState,
        settingsRepository.observeSettings(),
        canMarkPointFlow
    ) { (connectionState, rtkTelemetry, networkRtkConnectionState), flightTelemetry, obstacleSensingState, settings, gateState ->
        DroneSnapshot(
            connectionState,
            rtkTelemetry,
            networkRtkConnectionState,
            flightTelemetry,
            obstacleSensingState,
            settings,
            gateState
        )
    }

    /**
     * Passes the latest project, drone snapshot and home point to the liveState builder each time
     * any of the three emits.
     */
    private val liveState = combine(
        projectFlow,
        droneSnapshotFlow,
        licenseRepository.observeHomePoint()
    ) { project, droneSnapshot, homePoint ->
        liveState(project, droneSnapshot, homePoint)
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream running five seconds after the last collector
     * leaves, and value holds SurveyUiState() until the first combined emission. Action methods
     * read uiState.value as their snapshot, so they act on whatever was last combined.
     */
    val uiState: StateFlow<SurveyUiState> =
        combine(liveState, _uiExtras) { live, extras ->
            live.copy(
                saveNeedsResolution = extras.saveNeedsResolution,
                saveWarningOverride = extras.saveWarningOverride,
                saveValidationError = extras.saveValidationError,
                showNameDialog = extras.showNameDialog,
                closeWarningOverride = extras.closeWarningOverride,
                closeValidationError = extras.closeValidationError,
                showNadirAlert = extras.showNadirAlert,
                showRecordButtonAlert = extras.showRecordButtonAlert
            )
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SurveyUiState())

    init {
        viewModelScope.launch {
            // Each press of the drone's mark-point button takes the same onAddPoint path as the
            // on-screen button, including the read-only check and the guard.
            droneRepository.markPointButtonPressed.collect {
                onAddPoint()
            }
        }
    }

    fun onDismissValidationError() {
        updateExtras { copy(saveValidationError = null) }
    }

    fun onConfirmWarningOverride() {
        val override = uiState.value.saveWarningOverride ?: return
        // Recording the id before rerunning the save passes this acknowledgment to
        // prepareSaveUseCase; the rerun is launched without the mutex.
        acknowledgedWarningIds += override.polygonObjectId
        updateExtras { copy(saveWarningOverride = null) }
        viewModelScope.launch { runPrepareSave() }
    }

    fun onDismissWarningOverride() {
        updateExtras { copy(saveWarningOverride = null) }
    }

    fun onConfirmCloseWarningOverride() {
        val override = uiState.value.closeWarningOverride ?: return
        // Repeats the close with warningOverride set, using the id and type stored when the
        // warning was raised rather than the current active object.
        launchGuarded {
            runCloseActiveObject(
                override.polygonObjectId,
                override.objectType,
                warningOverride = true
            )
        }
    }

    fun onDismissCloseWarningOverride() = updateExtras { copy(closeWarningOverride = null) }

    fun onNadir() {
        viewModelScope.launch {
            // runCatching also catches CancellationException, so it is rethrown to keep
            // cancellation of viewModelScope working; any other failure becomes an ErrorEvent
            // carrying the exception message.
            runCatching { droneRepository.setGimbalToNadir() }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    _events.emit(SurveyEvent.ErrorEvent(
                        context.getString(R.string.error_failed_set_gimbal_nadir, e.message)
                    ))
                }
        }
    }

    fun onForward() {
        viewModelScope.launch {
            // Same cancellation rule as onNadir: only non-cancellation failures become an
            // ErrorEvent.
            runCatching { droneRepository.setGimbalToForward() }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    _events.emit(SurveyEvent.ErrorEvent(
                        context.getString(R.string.error_failed_set_gimbal_forward, e.message)
                    ))
                }
        }
    }

    fun onUndo() {
        val current = uiState.value
        // The active object is read before launching, so the undo targets the object that was
        // active at tap time; with none active the call does nothing.
        val active = current.findActiveObject() ?: return
        launchGuarded {
            when (undoLastPointUseCase(active.objectId)) {
                UndoState.NothingToUndo -> {
                    _events.emit(SurveyEvent.ErrorEvent(
                        context.getString(R.string.error_nothing_to_undo)
                    ))
                }

                UndoState.Removed -> Unit
            }
        }
    }

    fun onAddPoint() {
        val current = uiState.value
        val active =
            when {
                // In read-only mode the locked message is still sent through launchGuarded, so it
                // is dropped while another guarded action runs.
                current.isReadOnly -> {
                    launchGuarded {
                        _events.emit(
                            SurveyEvent.ErrorEvent(context.getString(R.string.error_survey_locked))
                        )
                    }
                    return
                }

                else -> current.findActiveObject() ?: return
            }
        launchGuarded {
            // Added carries the new point count for PointAddedEvent; Rejected carries a reason
            // that getBlockReasonText turns into the error text.
            when (val result = addPointUseCase.addPoint(active.objectId)) {
                is AddPointResult.Added -> {
                    _events.emit(SurveyEvent.PointAddedEvent(result.newPointCount))
                }

                is AddPointResult.Rejected -> {
                    _events.emit(SurveyEvent.ErrorEvent(
                        result.reason.getBlockReasonText(context)
                    ))
                }
            }
        }
    }

    fun onNewObstacle() {
        // Returns without action until a project is present in the state.
        val project = uiState.value.project ?: return
        launchGuarded {
            startNewObstacleUseCase(project)
        }
    }

    fun onNewNoSprayZone() {
        val project = uiState.value.project ?: return
        launchGuarded {
            startNewNoSprayZoneUseCase(project)
        }
    }

    fun onNewPath() {
        val project = uiState.value.project ?: return
        launchGuarded {
            startNewPathUseCase(project)
        }
    }

    fun onMarkCircularObstacle() {
        val current = uiState.value
        val project =
            when {
                current.isReadOnly -> {
                    launchGuarded {
                        _events.emit(
                            SurveyEvent.ErrorEvent(context.getString(R.string.error_survey_locked))
                        )
                    }
                    return
                }

                else -> current.project ?: return
            }
        launchGuarded {
            when (val result = markCircularObstacleUseCase(project)) {
                is AddObstacleResult.Added -> {
                    // After a circular obstacle is added, a fresh obstacle is started at once so
                    // marking can go on without tapping new obstacle.
                    autoStartNewObstacle(project)
                }

                is AddObstacleResult.Rejected -> {
                    _events.emit(SurveyEvent.ErrorEvent(
                        result.reason.getBlockReasonText(context)
                    ))
                }
            }
        }
    }

    fun onSwitchActiveObject(polygonObjectId: Long) {
        val project = uiState.value.project ?: return
        // Runs without the mutex, so a switch can overlap a guarded action; switching to a closed
        // object is refused with an error event.
        viewModelScope.launch {
            when (switchActiveObjectUseCase(project.id, polygonObjectId)) {
                ToggleState.Switched -> Unit

                ToggleState.ObjectIsClosed -> {
                    _events.emit(SurveyEvent.ErrorEvent(
                        context.getString(R.string.error_cannot_switch_closed_object)
                    ))
                }
            }
        }
    }

    fun onSaveClicked() {
        // Clearing first makes every save click re-check all warnings, including ones confirmed in
        // an earlier attempt.
        acknowledgedWarningIds.clear()
        viewModelScope.launch { runPrepareSave() }
    }

    fun onConfirmName(name: String) {
        val current = uiState.value
        val project = current.project ?: return
        // Blank or whitespace-only names are ignored and the dialog stays open.
        if (name.isBlank()) return
        viewModelScope.launch {
            // Order: the name is saved, acknowledgments cleared and the dialog hidden, then a
            // draft is started or resumed; SavedEvent carries that draft's id, not the id of the
            // project just named.
            finalizeSurveyUseCase.updateFieldName(projectId = project.id, name = name)
            acknowledgedWarningIds.clear()
            updateExtras { copy(showNameDialog = false) }
            val draft = startOrResumeDraftUseCase()
            _events.emit(
                SurveyEvent.SavedEvent(
                    projectId = draft.id
                )
            )
        }
    }

    fun onKeepMarkingUnderPopulated() {
        val resolution = uiState.value.saveNeedsResolution ?: return
        val project = uiState.value.project ?: return
        viewModelScope.launch {
            // Makes the under-populated object active so new points go into it, then drops the
            // prompt without rerunning the save.
            projectRepository.setActiveObject(project.id, resolution.objectId)
            updateExtras { copy(saveNeedsResolution = null) }
        }
    }

    fun onDeleteObject(polygonObjectId: Long) {
        launchGuarded {
            projectRepository.deletePolygonObject(polygonObjectId)
        }
    }

    fun onDeleteUnderPopulated() {
        val resolution = uiState.value.saveNeedsResolution ?: return
        viewModelScope.launch {
            // After the delete the save check runs again and shows one under-populated object per
            // run; with objects A and B flagged, deleting A brings up whatever the next run
            // reports.
            projectRepository.deletePolygonObject(resolution.objectId)
            updateExtras { copy(saveNeedsResolution = null) }
            runPrepareSave()
        }
    }

    fun onCloseActiveObject() {
        val current = uiState.value
        val active = current.findActiveObject() ?: return
        launchGuarded {
            runCloseActiveObject(active.objectId, active.polygonType, warningOverride = false)
        }
    }

    private suspend fun runPrepareSave() {
        // Uses projectId from saved state, not the project in uiState. Each NamingState maps to
        // one UiExtras field the UI shows as a dialog; NeedsResolution shows only the first
        // under-populated object, and ReadyToName opens the name dialog, where onConfirmName ends
        // the save.
        when (val result = prepareSaveUseCase(projectId, acknowledgedWarningIds)) {
            is NamingState.NeedsResolution ->
                updateExtras { copy(saveNeedsResolution = result.underPopulated.first()) }

            is NamingState.RequiresWarningOverride -> {
                updateExtras {
                    copy(
                        saveWarningOverride = SaveWarningOverride(
                            result.polygonObjectId,
                            result.objectType,
                            result.warnings
                        )
                    )
                }
            }

            NamingState.ReadyToName ->
                updateExtras { copy(showNameDialog = true) }

            is NamingState.ValidationFailed ->
                updateExtras { copy(saveValidationError = SaveValidationError(result.objectType, result.errors)) }
        }
    }

    private suspend fun runCloseActiveObject(
        polygonObjectId: Long,
        objectType: MapFeature,
        warningOverride: Boolean
    ) {
        // warningOverride is true only from onConfirmCloseWarningOverride and false from the close
        // button.
        when (val result = closeActiveObjectUseCase.closeActiveObject(polygonObjectId, warningOverride)) {
            ClosureResult.AlreadyClosed -> Unit
            ClosureResult.Closed -> {
                // Clearing both close dialogs here hides a confirmed warning or an earlier
                // validation error once the close succeeds.
                updateExtras { copy(closeWarningOverride = null, closeValidationError = null) }
                // For an obstacle a new one starts right away, using the project from the current
                // uiState snapshot; other object types stay closed with nothing new started.
                if (objectType is MapFeature.Obstacle) {
                    uiState.value.project?.let { autoStartNewObstacle(it) }
                }
            }

            ClosureResult.NotEnoughPoints -> {
                _events.emit(SurveyEvent.ErrorEvent(
                    context.getString(R.string.error_not_enough_points_to_close)
                ))
            }

            is ClosureResult.RequiresWarningOverride -> {
                // Stores the id and type so onConfirmCloseWarningOverride can repeat this close
                // with the override.
                updateExtras {
                    copy(
                        closeWarningOverride = CloseWarningOverride(
                            polygonObjectId,
                            objectType,
                            result.warnings
                        )
                    )
                }
            }

            is ClosureResult.ValidationFailed -> {
                // Errors here are a plain list of strings shown in the close dialog until
                // onDismissCloseValidationError clears them.
                updateExtras { copy(closeValidationError = result.errors) }
            }
        }
    }

    private suspend fun autoStartNewObstacle(project: FieldProject) {
        // Loads the project from the repository by id instead of using the passed object, so the
        // new obstacle starts from the stored record.
        val record = projectRepository.getProject(project.id)
        startNewObstacleUseCase(record)
    }

    fun attachVideoSurface(surface: Surface, width: Int, height: Int) {
        droneRepository.attachVideoSurface(surface, width, height)
    }

    fun detachVideoSurface(surface: Surface) {
        droneRepository.detachVideoSurface(surface)
    }

    fun onToggleRtkModule(enabled: Boolean) {
        viewModelScope.launch {
            // Same cancellation rule as onNadir; the requested enabled value is not stored
            // locally, so the state reflects it only through telemetry.
            runCatching { droneRepository.setRtkModuleEnabled(enabled) }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    _events.emit(SurveyEvent.ErrorEvent(
                        context.getString(R.string.error_rtk_toggle_failed, e.message)
                    ))
                }
        }
    }

    fun updateObstacleDiameterMeters(meters: Int) {
        viewModelScope.launch {
            // The new diameter reaches the state only when observeSettings emits it back into
            // droneSnapshotFlow.
            settingsRepository.updateSettings {
                it.copy(obstacleDiameterMeters = meters)
            }
        }
    }

    /**
     * Nothing in this class sets the nadir or record alerts true again, so once dismissed they
     * stay hidden for the life of this view model.
     */
    fun onDismissNadirAlert() = updateExtras { copy(showNadirAlert = false) }

    fun onDismissCloseValidationError() = updateExtras { copy(closeValidationError = null) }

    fun onDismissNameDialog() = updateExtras { copy(showNameDialog = false) }

    fun onDismissRecordButtonAlert() = updateExtras { copy(showRecordButtonAlert = false) }

}
