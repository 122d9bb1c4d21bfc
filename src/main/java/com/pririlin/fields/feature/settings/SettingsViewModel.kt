package com.pririlin.fields.feature.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.field.ConnectionState2
import app.field.LicenseStatus
import app.field.NtripProfile
import app.field.RthSettings
import app.field.Settings2
import com.pririlin.fields.domain.usecase.LogoutUseCase
import com.pririlin.fields.model.ExportFormat
import com.pririlin.fields.model.LicenseState
import com.pririlin.fields.model.UnitSystem
import dagger.hilt.android.lifecycle.HiltViewModel
import drone.DroneApi
import drone.HomePointProvider
import drone.MessageChannel
import drone.WaypointStore
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: WaypointStore,
    private val droneRepository: DroneApi,
    private val authRepository: MessageChannel,
    private val licenseRepository: HomePointProvider,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    /**
     * A null user maps to a null username, which is also the value before the first emission.
     */
    val username: StateFlow<String?> = authRepository.currentUser
        .map { it?.username }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val licenseState: StateFlow<LicenseStatus> = licenseRepository.observeHomePoint()
        .stateIn(viewModelScope, SharingStarted.Eagerly, LicenseStatus(LicenseState.NONE, "none", null, 1, 0, 0L))

    val settingsState: StateFlow<Settings2> = settingsRepository.observeSettings()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Settings2())

    private val _ntripSettingsState = MutableStateFlow<Settings2?>(null)
    /** Null while settings are loading, then the current [Settings2] value. */
    val ntripSettingsState: StateFlow<Settings2?> = _ntripSettingsState

    /** Current connection state of the network RTK transport. */
    val rtkConnectionState: StateFlow<ConnectionState2> = droneRepository.networkRtkConnectionState

    val ntripProfiles: StateFlow<List<NtripProfile>> =
        settingsRepository.observeNtripProfiles()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** ID of the saved NTRIP profile currently selected, or null for a new profile. */
    private val _selectedProfileId = MutableStateFlow<Long?>(null)
    val selectedProfileId: StateFlow<Long?> = _selectedProfileId

    /** RTH settings read from the drone. */
    private val _rthSettings = MutableStateFlow<RthSettings?>(null)
    val rthSettings: StateFlow<RthSettings?> = _rthSettings

    private fun withExportFormats(formats: Set<ExportFormat>, s: Settings2) =
        s.copy(defaultExportFormats = formats)

    private fun withMarkerOpacity(opacityPercent: Int, s: Settings2) = s.copy(markerOpacityPercent = opacityPercent)

    private fun withMarkerSize(sizeDp: Int, s: Settings2) = s.copy(markerSizeDp = sizeDp)

    private fun withMiniMapSize(sizeDp: Int, s: Settings2) =
        s.copy(miniMapSizeDp = sizeDp)

    private fun withHost(host: String, s: Settings2) = s.copy(ntripHost = host)

    private fun withMountPoint(mountPoint: String, s: Settings2) = s.copy(ntripMountPoint = mountPoint)

    private fun withPassword(password: String, s: Settings2) = s.copy(ntripPassword = password)

    private fun withPort(port: Int, s: Settings2) = s.copy(ntripPort = port)

    private fun withUsername(username: String, s: Settings2) = s.copy(ntripUsername = username)

    private fun withUnitSystem(unitSystem: UnitSystem, s: Settings2) =
        s.copy(unitSystem = unitSystem)

    /** Replaces the set of selected export formats with [formats]. */
    fun setExportFormats(formats: Set<ExportFormat>) =
        update { withExportFormats(formats, it) }

    /** Persists the point marker opacity setting. */
    fun setMarkerOpacity(percent: Int) = update { withMarkerOpacity(percent, it) }

    /** Persists the point marker size setting. */
    fun setMarkerSize(v: Int) = update { withMarkerSize(v, it) }

    /** Persists the mini map size setting. */
    fun setMiniMapSize(v: Int) = update { withMiniMapSize(v, it) }

    /** Persists the RTK NTRIP host address. */
    fun setNtripHost(host: String) = update { withHost(host, it) }

    /** Persists the RTK NTRIP mountpoint. */
    fun setNtripMountPoint(mountPoint: String) = update { withMountPoint(mountPoint, it) }

    /** Persists the RTK NTRIP authentication password. */
    fun setNtripPassword(password: String) = update { withPassword(password, it) }

    /** Persists the RTK NTRIP port number. */
    fun setNtripPort(v: Int) = update { withPort(v, it) }

    /** Persists the RTK NTRIP authentication username. */
    fun setNtripUsername(username: String) = update { withUsername(username, it) }

    /**
     * This block must stay below the declarations of _ntripSettingsState and _rthSettings, because
     * Kotlin runs initializers in source order and the launched work writes to those fields.
     */
    init {
        viewModelScope.launch {
            // This takes only the first emitted value, so ntripSettingsState stays null until the
            // repository emits once and never follows later changes. Use settingsState for live values.
            _ntripSettingsState.value = settingsRepository.observeSettings().first()
        }
        // Load RTH settings from the drone for display
        refreshRthSettings()
    }

    /** Persists the distance unit system. */
    fun setUnitSystem(unitSystem: UnitSystem) = update { withUnitSystem(unitSystem, it) }

    /** Logs the user out via [LogoutUseCase]. */
    fun logout() {
        viewModelScope.launch { logoutUseCase.logout() }
    }

    /** Applies [transform] to the persisted [Settings2] via the repository. */
    fun update(transform: (Settings2) -> Settings2) {
        // Setters pass a transform instead of a full Settings2, so each call changes only its own
        // field of whatever value the repository applies it to.
        viewModelScope.launch { settingsRepository.updateSettings(transform) }
    }

    /**
     * Initiates a network RTK NTRIP connection.
     * Failures other than cancellation are ignored.
     */
    fun connectRtk(host: String, port: Int, mountPoint: String, username: String, password: String) {
        viewModelScope.launch {
            // runCatching also catches CancellationException. Rethrowing it lets the coroutine
            // stop when viewModelScope is cancelled. Other failures are dropped and nothing is
            // returned to the caller.
            runCatching {
                droneRepository.connectNetworkRtk(host, port, mountPoint, username, password)
            }.onFailure { if (it is CancellationException) throw it }
        }
    }

    /** Disconnects the RTK network transport. */
    fun disconnectRtk() {
        viewModelScope.launch {
            droneRepository.disconnectNetworkRtk()
        }
    }

    /** Persists a new NTRIP profile (or updates one selected via [setSelectedProfile]). */
    fun saveNtripProfile(
        name: String,
        host: String,
        port: Int,
        mountPoint: String,
        username: String,
        password: String,
    ) {
        viewModelScope.launch {
            // With no profile selected, the profile is built with id 0.
            val id = _selectedProfileId.value ?: 0L
            val newId = settingsRepository.saveNtripProfile(
                NtripProfile(
                    id = id,
                    name = name,
                    host = host,
                    port = port,
                    mountPoint = mountPoint,
                    username = username,
                    password = password,
                ),
            )
            // The returned id becomes the selection, so a second save without reselecting passes
            // that id again instead of 0.
            _selectedProfileId.value = newId
        }
    }

    /** Deletes [id] from the saved profile list. */
    fun deleteNtripProfile(id: Long) {
        viewModelScope.launch {
            settingsRepository.deleteNtripProfile(id)
            // The selection is cleared only after the delete finishes and only if it pointed at
            // the deleted profile. A later save then no longer carries that id.
            if (_selectedProfileId.value == id) _selectedProfileId.value = null
        }
    }

    /** Sets the currently edited profile ID (null = new, non-null = update existing). */
    fun setSelectedProfile(id: Long?) {
        _selectedProfileId.value = id
    }

    /**
     * Reads RTH settings from the drone and updates [rthSettings].
     * Failures other than cancellation are logged.
     */
    fun refreshRthSettings() {
        viewModelScope.launch {
            // On failure, rthSettings keeps its previous value, which is null if no read has ever
            // succeeded.
            runCatching { droneRepository.readRthSettings() }
                .onSuccess { _rthSettings.value = it }
                .onFailure {
                    // Cancellation is rethrown for the same reason as in connectRtk. Only real
                    // read errors reach the log.
                    if (it is CancellationException) throw it
                    Log.w("SettingsViewModel", "Failed to read RTH settings for display", it)
                }
        }
    }
}
