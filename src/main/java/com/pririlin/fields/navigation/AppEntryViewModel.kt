/*
 * Decides where the app goes after launch, starting in LoadingState and reacting to each emission
 * of the current user from authRepository. A null user moves the state to LoginRequiredState. A
 * signed-in user triggers refreshHomePoint once per view model, then, only from the loading or
 * login states, either resolves a destination or falls back to login depending on getLocation. The
 * destination step starts or resumes a draft and reads the settings to pick the survey or the
 * NTRIP reminder screen. The chosen unit system is exposed separately from the settings stream.
 */
package com.pririlin.fields.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.model.UnitSystem
import dagger.hilt.android.lifecycle.HiltViewModel
import drone.HomePointProvider
import drone.MessageChannel
import drone.WaypointStore
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppEntryViewModel @Inject constructor(
    private val authRepository: MessageChannel,
    private val licenseRepository: HomePointProvider,
    private val startOrResumeDraftUseCase: StartOrResumeDraftUseCase,
    private val settingsRepository: WaypointStore
) : ViewModel() {

    private val _uiState = MutableStateFlow<AppEntryUiState>(AppEntryUiState.LoadingState)
    val uiState: StateFlow<AppEntryUiState> = _uiState.asStateFlow()

    /**
     * Eagerly starts collecting as soon as the view model is built and keeps going for its
     * lifetime; observers see METRIC until the first settings value arrives.
     */
    val unitSystem = settingsRepository.observeSettings()
        .map { it.unitSystem }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UnitSystem.METRIC)

    /**
     * Each call launches a new getHomePoint call and discards its result.
     */
    fun onResume() {
        viewModelScope.launch {
            licenseRepository.getHomePoint()
        }
    }

    /**
     * The flag is never reset, so signing out and back in does not refresh again.
     */
    private var licenseChecked = false

    init {
        viewModelScope.launch {
            authRepository.currentUser
                .collect { authUser ->
                    if (authUser == null) {
                        // The return leaves only this emission's handling; the collector keeps
                        // receiving later user values.
                        _uiState.value = AppEntryUiState.LoginRequiredState
                        return@collect
                    }

                    // The license is refreshed only for the first signed-in user seen by this view model
                    if (!licenseChecked) {
                        licenseChecked = true
                        licenseRepository.refreshHomePoint()
                    }

                    // Redirect only from the loading or login states, so later emissions for a
                    // signed-in user do not restart the draft and redirect again; a device over the limit stays at login.
                    if (_uiState.value is AppEntryUiState.LoadingState || _uiState.value is AppEntryUiState.LoginRequiredState) {
                        // The next destination is resolved only when getLocation returns
                        // app.field.GeoPoint.Ok; any other result keeps the user at login.
                        if (licenseRepository.getLocation() == app.field.GeoPoint.Ok) resolvePostAuthDestination()
                        else _uiState.value = AppEntryUiState.LoginRequiredState
                    }
                }
        }
    }

    private suspend fun resolvePostAuthDestination() {
        // The collector suspends here, so a new user emission is handled only after the draft is
        // ready and the state is set.
        val project = startOrResumeDraftUseCase()
        // first() takes the current settings value once and then stops listening.
        val settings = settingsRepository.observeSettings().first()

        // With ntripReminderDismissed false, the state becomes RedirectToNtripReminderState with
        // the draft's id; with it true, the survey opens directly.
        _uiState.value = if (settings.ntripReminderDismissed) {
            AppEntryUiState.RedirectToSurveyState(project.id)
        } else {
            AppEntryUiState.RedirectToNtripReminderState(project.id)
        }
    }
}
