package com.pririlin.fields.domain.usecase

import app.field.FieldProject
import app.field.MapFeature
import app.field.SurveyPoint
import drone.DroneApi
import drone.DroneRepository
import drone.WaypointStore
import geometry.GeometryUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class MarkCircularObstacleUseCase @Inject constructor(
    private val droneRepository: DroneApi,
    private val projectRepository: DroneRepository,
    private val canMarkPointUseCase: CanMarkPointUseCase,
    private val settingsRepository: WaypointStore
) {
    /**
     * Rejects before capturing a position, so a blocked check never writes any vertex.
     */
    suspend operator fun invoke(field: FieldProject): AddObstacleResult {
        // The telemetry is read once, so all 16 vertices share the same RTK and flight readings.
        val rtk = droneRepository.rtkTelemetry.value
        val flight = droneRepository.flightTelemetry.value
        val settings = settingsRepository.observeSettings().first()
        // Marking runs in survey mode, so only the nadir and position checks can block it.
        val accessResult = canMarkPointUseCase.canMarkPoint(rtk, flight, settings, surveyModeActive = true)
        if (accessResult is CanMarkPointResult.Blocked) {
            return AddObstacleResult.Rejected(accessResult.reason)
        }

        val position = droneRepository.captureCurrentRtkPosition()
        // Falls back to createPolygonObject with MapFeature.Obstacle built from the current obstacleCount
        // only when findActiveEmptyObstacle returns null.
        val activeObstacle = field.findActiveEmptyObstacle() ?: projectRepository.createPolygonObject(field.id, MapFeature.Obstacle(field.obstacleCount))
        
        // The obstacle is stored as a 16-vertex circle around the captured position.
        GeometryUtils.circlePoints(position, settings.obstacleDiameterMeters / 2.0, vertexCount = 16).forEachIndexed { index, vertex ->
            projectRepository.insertPoint(
                SurveyPoint(
                    polygonObjectId = activeObstacle.objectId,
                    coordinate = vertex,
                    timestampEpochMillis = System.currentTimeMillis(),
                    rtkStatus = rtk.fixStatus,
                    horizontalAccuracyMeters = rtk.horizontalAccuracyMeters ?: 0.0,
                    verticalAccuracyMeters = rtk.verticalAccuracyMeters ?: 0.0,
                    headingDegrees = flight.headingDegrees,
                    gimbalPitchDegrees = flight.gimbalPitchDegrees,
                    sequenceNumber = index + 1,
                    rtkProvider = rtk.sourceName ?: "unknown"
                )
            )
        }
        // Reached only after all 16 vertices are written, with sequenceNumber running 1 to 16; an
        // obstacleDiameter of 4.0 gives a radius of 2.0.
        projectRepository.closePolygonObject(activeObstacle.objectId)
        return AddObstacleResult.Added(activeObstacle.objectId)
    }
}
