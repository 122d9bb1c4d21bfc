package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject

class UndoLastPointUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(objectId: Long): UndoState {
        val activeObject = projectRepository.getPolygonObject(objectId)
        // With no vertex to remove, this returns before reopenPolygonObject, so a closed object is left
        // untouched.
        val deletedVertex = projectRepository.getLastPoint(objectId) ?: return UndoState.NothingToUndo

        // A closed object is reopened before the vertex is removed.
        if (activeObject.isClosedFlag) {
            projectRepository.reopenPolygonObject(objectId)
        }

        projectRepository.deletePoint(deletedVertex.id)
        return UndoState.Removed
    }
}
