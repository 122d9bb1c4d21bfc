/*
 * Gives the project an obstacle to draw into. The object returned by findActiveEmptyObstacle is
 * reused when present; otherwise a new obstacle is created and made the project's active object.
 */
package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject
import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject

class StartNewObstacleUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(project: FieldProject): PolygonObject {
        val activeLine = project.findActiveEmptyObstacle()
        if (activeLine != null) {
            return activeLine
        }
        val newObject = projectRepository.createPolygonObject(
            project.id,
            MapFeature.Obstacle(project.obstacleCount)
        )
        projectRepository.setActiveObject(project.id, newObject.objectId)
        return newObject
    }
}
