package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject
import app.field.FieldProject

class StartOrResumeDraftUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(): FieldProject {
        // getCurrentRecord is called only when getLatestRecord returns null.
        return projectRepository.getLatestRecord() ?: projectRepository.getCurrentRecord()
    }
}
