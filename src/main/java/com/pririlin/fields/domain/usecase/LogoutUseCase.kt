package com.pririlin.fields.domain.usecase

import drone.HomePointProvider
import drone.MessageChannel
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
  private val authRepository:    MessageChannel,
  private val licenseRepository: HomePointProvider,
) {
  suspend fun logout(){
    // If signOut throws, the home point is not cleared.
    authRepository.signOut()
    licenseRepository.clearHomePoint()
  }
}
