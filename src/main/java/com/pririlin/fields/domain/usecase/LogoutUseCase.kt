package com.pririlin.fields.domain.usecase

import drone.HomePointProvider
import drone.MessageChannel
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
  private val authRepository:    MessageChannel,
  private val licenseRepository: HomePointProvider,
) {
  suspend operator fun invoke(){
    // If disconnect throws, the home point is not cleared.
    authRepository.disconnect()
    licenseRepository.clearHomePoint()
  }
}
