/*
 * Gathers the project, connection and RTK state, flight telemetry, settings, point-marking gate
 * and dialog flags into one value. It also derives answers from them. The object helpers all
 * depend on findActiveObject, which looks up the project's activeObjectId among its shapes. When
 * there is no project or no match, they return null or false.
 */
package com.pririlin.fields.feature.survey

import app.field.ConnectionState
import app.field.ConnectionState2
import app.field.FieldProject
import app.field.FlightTelemetry
import app.field.MapFeature
import app.field.ObstacleSensingState
import app.field.PolygonObject
import app.field.RtkState
import app.field.RtkStateResolver
import app.field.RtkTelemetry
import app.field.Settings2
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.domain.usecase.BlockReason
import geometry.GeometryUtils

/**
 * Immutable state for the Survey screen.
 */
data class SurveyUiState(
    val project: FieldProject? = null,
    val connectionState: ConnectionState = ConnectionState.Connecting,
    val rtkTelemetry: RtkTelemetry = RtkTelemetry(),
    val networkRtkConnectionState: ConnectionState2 = ConnectionState2.Idle,
    val flightTelemetry: FlightTelemetry = FlightTelemetry(),
    val obstacleSensingState: ObstacleSensingState = ObstacleSensingState(),
    val settings: Settings2 = Settings2(),
    val gateState: CanMarkPointResult = CanMarkPointResult.Blocked(BlockReason.SURVEY_MODE_INACTIVE),
    // Dialog states
    val saveNeedsResolution: PolygonObject? = null,
    val saveWarningOverride: SaveWarningOverride? = null,
    val saveValidationError: SaveValidationError? = null,
    val showNameDialog: Boolean = false,
    val closeWarningOverride: CloseWarningOverride? = null,
    val closeValidationError: List<String>? = null,
    val showNadirAlert: Boolean = true,
    val showRecordButtonAlert: Boolean = true,
    val isReadOnly: Boolean = false,
) {
    /**
     * Computed on every read, because it is declared in the class body. It is therefore not part
     * of equals, hashCode or copy. It combines the network RTK connection state with the telemetry
     * fix status.
     */
    val rtkConnectionState: RtkState
        get() = RtkStateResolver.resolve(networkRtkConnectionState, rtkTelemetry.fixStatus)

    /**
     * True only for an active object that is not a Path, has enough points by its own
     * hasEnoughPoints check, and is not already marked closed.
     */
    fun canCloseActiveObject(): Boolean {
        val obj = findActiveObject()
        return obj != null && obj.polygonType !is MapFeature.Path && obj.hasEnoughPoints() && !obj.isClosedFlag
    }

    fun hasObjectWithEnoughPoints(): Boolean =
        project?.allShapes?.any { it.hasEnoughPoints() } == true

    fun findActiveObject(): PolygonObject? {
        val p = project ?: return null
        // Returns the first shape whose objectId matches, or null when activeObjectId matches
        // none.
        return p.allShapes.find { it.objectId == p.activeObjectId }
    }

    /**
     * Measures from the current flight position to the last point of the active object. It returns
     * null if there is no active object, the object has no points, or telemetry has no position.
     */
    fun distanceToLastWaypoint(): Double? {
        val activeObj = findActiveObject() ?: return null
        val targetPos = activeObj.pointList.lastOrNull()?.coordinate ?: return null
        val currentPos = flightTelemetry.position ?: return null
        return GeometryUtils.distance(currentPos, targetPos)
    }
}
