package app.field

import com.pririlin.fields.model.GnssSignalLevel

/**
 * Null marks a reading not yet received; heading, gimbal pitch and signal level instead fall back
 * to 0.0 or UNKNOWN.
 */
data class FlightTelemetry(
  val positionCopy: GeoCoordinate? = null,
  val headingDegreesValue: Double = 0.0,
  val gimbalPitchDegreesValue: Double = 0.0,
  val batteryLevel: Int? = null,
  val remoteSignal: Int? = null,
  val heightMetersValue: Double? = null,
  val speedMetersPerSecond: Double? = null,
  val satelliteCount: Int? = null,
  val gnssSignalLevel: GnssSignalLevel = GnssSignalLevel.UNKNOWN,
  val verticalSpeedMetersPerSecond: Double? = null,
  val altitudeAboveSeaLevelValue: Double? = null,
  val homeDistanceMeters: Double? = null,
  val goHomeAltitudeMetersValue: Double? = null,
  val windSpeedMetersPerSecond: Double? = null,
  val windDirectionDegrees: Double? = null,
)
