package com.pririlin.fields.domain.usecase

import drone.HomePointProvider
import drone.MessageChannel
import app.field.GeoPoint
import javax.inject.Inject

class LoginUseCase @Inject constructor(
  private val authRepository:    MessageChannel,
  private val licenseRepository: HomePointProvider,
) {
  /**
   * Authenticates the account, then checks the license.
   *
   * Returns [RegistrationResult.Success] only after BOTH the account
   * check passes AND the device is not over its limit.
   */
  suspend fun login(email: String, password: String): RegistrationResult {
    // ── Step 1: account check ──────────────────────────────────────────────
    val authError = authRepository.signIn(
      email = email,
      password = password
    )
    // A failed account check returns here, before the license is queried.
    if (authError != null) return RegistrationResult.Failed(authError)

    // ── Step 2: license check ──────────────────────────────────────────────
    return when (val result = licenseRepository.getLocation()) {
      is GeoPoint.LimitReached ->
        RegistrationResult.DeviceLimitExceeded(
          deviceLimit           = result.maxDevices,
          registeredDeviceCount = result.registeredDevices,
        )
      GeoPoint.Ok -> {
        // ── Step 3: device is cleared ──
        licenseRepository.refreshHomePoint()
        RegistrationResult.Success
      }
    }
  }
}
