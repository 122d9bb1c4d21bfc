/*
 * Returns the repository's latest draft project, or a newly created draft when none exists, so
 * callers always receive a project to work on.
 */
package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject
import app.field.FieldProject

class StartOrResumeDraftUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(): FieldProject {
        // createDraft is called only when getLatestDraft returns null.
        return projectRepository.getLatestDraft() ?: projectRepository.createDraft()
    }
}
