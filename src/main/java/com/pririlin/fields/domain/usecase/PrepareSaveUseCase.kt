/*
 * Prepares a project for naming: open obstacles, no-spray zones and paths with no points are
 * deleted, open shapes with too few points are returned for resolution, and the rest are validated
 * in order. Only when every check passes are the validated shapes closed and ReadyToName returned.
 */
package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import app.field.PolygonObject
import javax.inject.Inject

class PrepareSaveUseCase @Inject constructor(
    private val projectRepository: DroneRepository,
    private val validatePolygonUseCase: ValidatePolygonUseCase
) {
    suspend operator fun invoke(projectId: Long, excludedIds: Set<Long> = emptySet()): NamingState {
        val field = projectRepository.getProject(projectId)
        val obstaclesAndZones = (field.obstacles + field.noSprayZones).filter { !it.isClosedFlag }
        val paths = field.paths.filter { !it.isClosedFlag }
        val openObjects = obstaclesAndZones + paths
        
        // Shapes without any points are removed before anything else is checked.
        val emptyObjectIds = openObjects.filter { it.pointList.isEmpty() }.map { it.objectId }.toSet()
        // Deletion runs before any return below, so empty shapes are gone even if the call stops
        // early; the boundary is never deleted here.
        emptyObjectIds.forEach { projectRepository.deletePolygonObject(it) }

        val remainingObs = obstaclesAndZones.filter { it.objectId !in emptyObjectIds }
        val remainingPaths = paths.filter { it.objectId !in emptyObjectIds }
        val boundary = field.boundary

        val needsRes = mutableListOf<PolygonObject>()
        // An open boundary with 0, 1 or 2 points blocks saving, while empty obstacles and paths
        // were already deleted above.
        if (!boundary.isClosedFlag && boundary.pointList.size in 0..2) needsRes.add(boundary)
        needsRes.addAll(remainingObs.filter { it.pointList.size in 1..2 })
        needsRes.addAll(remainingPaths.filter { it.pointList.size == 1 })

        if (needsRes.isNotEmpty()) {
            return NamingState.NeedsResolution(needsRes)
        }

        val allObjs = listOf(boundary) + remainingObs + remainingPaths
        val objectsToValidate = allObjs.filter { !it.isClosedFlag && it.hasEnoughPoints() }

        for (obj in objectsToValidate) {
            when (val res = validatePolygonUseCase(obj)) {
                is ValidationResult.Invalid ->
                    return NamingState.ValidationFailed(obj.polygonType, res.errors)
                is ValidationResult.Warning ->
                    if (obj.objectId !in excludedIds)
                        return NamingState.RequiresWarningOverride(obj.objectId, obj.polygonType, res.warnings)
                ValidationResult.Valid -> {}
            }
        }

        // Closing waits until every object has passed, so a run that returns early closes nothing.
        objectsToValidate.forEach { projectRepository.closePolygonObject(it.objectId) }
        return NamingState.ReadyToName
    }
}
