/*
 * Closes a polygon object after checking, in order, that it is open, has enough points and passes
 * validation. Invalid geometry never closes. Warnings block closing unless the caller passes
 * overrideWarnings, so a typical flow calls once, shows the warnings, then calls again with the
 * override.
 */
package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject

class CloseActiveObjectUseCase @Inject constructor(
    private val projectRepository: DroneRepository,
    private val validatePolygonUseCase: ValidatePolygonUseCase,
) {
    suspend fun closeActiveObject(
        objectId: Long,
        overrideWarnings: Boolean = false,
    ): ClosureResult {
        val polygon = projectRepository.getPolygonObject(objectId)
        if (polygon.isClosedFlag) return ClosureResult.AlreadyClosed
        // Runs before validation, so too-short shapes never reach the validator.
        if (!polygon.hasEnoughPoints()) return ClosureResult.NotEnoughPoints

        when (val validation = validatePolygonUseCase(polygon)) {
            is ValidationResult.Invalid -> return ClosureResult.ValidationFailed(validation.errors)
            is ValidationResult.Warning -> {
                // Without the override nothing is written, and the warnings are returned for the
                // caller to confirm.
                if (!overrideWarnings) {
                    return ClosureResult.RequiresWarningOverride(validation.warnings)
                }
                projectRepository.closePolygonObject(objectId)
                return ClosureResult.Closed
            }
            ValidationResult.Valid -> {
                projectRepository.closePolygonObject(objectId)
                return ClosureResult.Closed
            }
        }
    }
}
