/*
 * Captures one recorded point of a polygon object: its position, time, RTK fix status and
 * accuracies, heading, gimbal pitch, and provider, with sequenceNumber placing it among that
 * object's points.
 */
package app.field

import com.pririlin.fields.model.RtkFixStatus

data class SurveyPoint(
    val id: Long = 0,
    val polygonObjectId: Long,
    val coordinate: GeoCoordinate,
    val timestampEpochMillis: Long,
    val rtkStatus: RtkFixStatus,
    val horizontalAccuracyMeters: Double,
    val verticalAccuracyMeters: Double,
    val headingDegrees: Double,
    val gimbalPitchDegrees: Double,
    val sequenceNumber: Int,
    val rtkProvider: String
)
