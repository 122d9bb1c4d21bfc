/*
 * Records a new survey point on a polygon object by checking, in order, that marking is allowed,
 * that the object is still open, and that the new position keeps the shape simple. Telemetry and
 * the first settings emission feed CanMarkPointUseCase. Only then is the RTK position captured,
 * turned into a SurveyPoint with the telemetry snapshot and stored.
 */
package com.pririlin.fields.domain.usecase

import app.field.MapFeature
import app.field.SurveyPoint
import drone.DroneApi
import drone.DroneRepository
import drone.WaypointStore
import geometry.GeometryUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AddPointUseCase @Inject constructor(
    private val droneRepository: DroneApi,
    private val projectRepository: DroneRepository,
    private val canMarkPointUseCase: CanMarkPointUseCase,
    private val settingsRepository: WaypointStore,
) {
    suspend fun addPoint(objectId: Long): AddPointResult {
        // Snapshots of the current telemetry values; the same snapshot supplies the point's
        // accuracy, heading and pitch later.
        val rtk = droneRepository.rtkTelemetry.value
        val flight = droneRepository.flightTelemetry.value
        // Suspends until the settings flow emits once, then uses that value only.
        val settings = settingsRepository.observeSettings().first()

        // Survey mode is forced active, so SURVEY_MODE_INACTIVE never comes back here; an Allowed
        // result with a low-accuracy warning still proceeds.
        val pointEligibility = canMarkPointUseCase.canMarkPoint(
            rtk = rtk,
            flight = flight,
            settings = settings,
            surveyModeActive = true,
        )
        if (pointEligibility is CanMarkPointResult.Blocked) {
            return AddPointResult.Rejected(pointEligibility.reason)
        }

        val polygon = projectRepository.getPolygonObject(objectId)
        if (polygon.isClosedFlag) {
            return AddPointResult.Rejected(BlockReason.OBJECT_CLOSED)
        }

        // Captured only after the eligibility and closed checks pass, so a rejected request takes
        // no position.
        val newCoordinate = droneRepository.captureCurrentRtkPosition()
        // Paths may cross themselves; other geometries must not
        if (polygon.polygonType !is MapFeature.Path) {
            val currentPoints = polygon.pointList.map { it.coordinate }
            if (GeometryUtils.wouldSelfIntersect(currentPoints, newCoordinate)) {
                return AddPointResult.Rejected(BlockReason.SELF_INTERSECTS_EXISTING_GEOMETRY)
            }
        }

        val point = SurveyPoint(
            polygonObjectId = polygon.objectId,
            coordinate = newCoordinate,
            timestampEpochMillis = System.currentTimeMillis(),
            rtkStatus = rtk.fixStatus,
            horizontalAccuracyMeters = rtk.horizontalAccuracyMeters ?: 0.0,
            verticalAccuracyMeters = rtk.verticalAccuracyMeters ?: 0.0,
            headingDegrees = flight.headingDegrees,
            gimbalPitchDegrees = flight.gimbalPitchDegrees,
            sequenceNumber = polygon.pointList.size + 1,
            rtkProvider = rtk.sourceName ?: "unknown",
        )

        val saved = projectRepository.insertPoint(point)
        // The count comes from the list loaded before the insert, so it includes the new point.
        return AddPointResult.Added(saved, polygon.pointList.size + 1)
    }
}
