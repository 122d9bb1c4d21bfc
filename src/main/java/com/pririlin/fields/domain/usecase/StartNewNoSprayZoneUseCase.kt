/*
 * Reuses the field's active empty no-spray zone, or creates one numbered by noSprayZoneCount and
 * makes it active.
 */
package com.pririlin.fields.domain.usecase

import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject
import drone.DroneRepository
import javax.inject.Inject

class StartNewNoSprayZoneUseCase @Inject constructor(
    private val projectRepository: DroneRepository
) {
    suspend operator fun invoke(field: FieldProject): PolygonObject {
        field.findActiveEmptyNoSprayZone()?.let { return it }
        
        val zone = projectRepository.createPolygonObject(field.id, MapFeature.NoSpray(field.noSprayZoneCount))
        // Only a newly created zone is set active here; a reused one is returned as is.
        projectRepository.setActiveObject(field.id, zone.objectId)
        return zone
    }
}
