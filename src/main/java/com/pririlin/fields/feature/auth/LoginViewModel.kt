/*
 * Runs the login flow for the login screen and exposes its state as a StateFlow. login checks the
 * input, sets loading, then calls the login use case in viewModelScope and maps each
 * RegistrationResult to a new LoginUiState. Each outcome replaces the whole state, so loading and
 * old errors are cleared together. logoutFromDeviceLimitScreen logs out and then resets the state.
 */
package com.pririlin.fields.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pririlin.fields.domain.usecase.LoginUseCase
import com.pririlin.fields.domain.usecase.LogoutUseCase
import com.pririlin.fields.domain.usecase.RegistrationResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun login(email: String, password: String, onSuccess: () -> Unit) {
        // Blank input never reaches the use case and only sets errorMessage to "blank", keeping
        // the other fields.
        if (email.isBlank() || password.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "blank")
            return
        }
        // Clearing errorMessage here hides an earlier failure while the new attempt runs.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // The email is trimmed before the call, but the password is passed exactly as typed.
            when (val result = loginUseCase.login(email.trim(), password)) {
                RegistrationResult.Success -> {
                    // The state is reset before onSuccess runs, so the screen sees a clean state
                    // when it navigates away.
                    _uiState.value = LoginUiState()
                    onSuccess()
                }

                is RegistrationResult.Failed -> {
                    _uiState.value = LoginUiState(errorMessage = result.message)
                }

                is RegistrationResult.DeviceLimitExceeded -> {
                    // Only the limit and the registered count are kept; isLoading falls back to
                    // false, for example showing a limit of 3 with 3 devices registered.
                    _uiState.value = LoginUiState(
                        deviceLimitExceeded = DeviceLimitInfo(
                            result.deviceLimit,
                            result.registeredDeviceCount,
                        ),
                    )
                }
            }
        }
    }

    fun logoutFromDeviceLimitScreen() {
        viewModelScope.launch {
            logoutUseCase.logout()
            // The reset comes after logout completes, which clears the device-limit screen.
            _uiState.value = LoginUiState()
        }
    }
}
