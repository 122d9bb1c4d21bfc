package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject

class SwitchActiveObjectUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(recordId: Long, objectId: Long): ToggleState {
        val targetPolygon = projectRepository.getPolygonObject(objectId)
        // Closed objects are refused before setActiveObject, so the record keeps its current object.
        if (targetPolygon.isClosedFlag) {
            return ToggleState.ObjectIsClosed
        }
        projectRepository.setActiveObject(recordId, objectId)
        return ToggleState.Switched
    }
}
