/*
 * Login screen state: loading flag, error text, device-limit details.
 */
package com.pririlin.fields.feature.auth

data class LoginUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val deviceLimitExceeded: DeviceLimitInfo? = null,
)
