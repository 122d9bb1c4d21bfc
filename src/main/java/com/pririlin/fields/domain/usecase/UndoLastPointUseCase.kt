package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject

class UndoLastPointUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(recordId: Long): UndoState {
        val activeObject = projectRepository.getPolygonObject(recordId)
        // With no vertex to remove, this returns before reopenPolygonObject, so a closed object is left
        // untouched.
        val deletedVertex = projectRepository.getLastPoint(recordId) ?: return UndoState.NothingToUndo

        // A closed object is archived before the vertex is removed.
        if (activeObject.isClosedFlag) {
            projectRepository.reopenPolygonObject(recordId)
        }

        projectRepository.deletePoint(deletedVertex.id)
        return UndoState.Removed
    }
}
