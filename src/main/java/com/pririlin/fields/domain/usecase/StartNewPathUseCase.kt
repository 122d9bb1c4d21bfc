/*
 * Always creates a new path object for the project, numbered by its pathCount, then makes it the
 * active object and returns it.
 */
package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import javax.inject.Inject
import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject

class StartNewPathUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(project: FieldProject): PolygonObject {
        val newObject = projectRepository.createPolygonObject(
            project.id,
            MapFeature.Path(project.pathCount)
        )
        // Activation needs the id the repository assigned, so it can only run after creation
        // returns.
        projectRepository.setActiveObject(project.id, newObject.objectId)
        return newObject
    }
}
