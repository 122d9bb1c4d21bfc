/*
 * Outcome of registering a device: success, a device-limit rejection carrying the limit and the
 * registered count, or a failure message.
 */
package com.pririlin.fields.domain.usecase

sealed class RegistrationResult {
    data object Success : RegistrationResult()
    data class DeviceLimitExceeded(
        val deviceLimit: Int,
        val registeredDeviceCount: Int
    ) : RegistrationResult()
    data class Failed(val message: String) : RegistrationResult()
}
