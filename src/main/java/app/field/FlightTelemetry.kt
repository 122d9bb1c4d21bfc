/*
 * Holds one snapshot of aircraft flight state: position, heading, battery, signal, speeds,
 * altitudes and wind. Most readings default to null, so an unset value stays distinct from zero;
 * heading and gimbal pitch default to 0.0, and GNSS level to UNKNOWN.
 */
package app.field

import com.pririlin.fields.model.GnssSignalLevel

data class FlightTelemetry(
  val position: GeoCoordinate? = null,
  val headingDegrees: Double = 0.0,
  val gimbalPitchDegrees: Double = 0.0,
  val batteryLevel: Int? = null,
  val remoteSignal: Int? = null,
  val heightMeters: Double? = null,
  val speedMetersPerSecond: Double? = null,
  val satelliteCount: Int? = null,
  val gnssSignalLevel: GnssSignalLevel = GnssSignalLevel.UNKNOWN,
  val verticalSpeedMetersPerSecond: Double? = null,
  val altitudeAboveSeaLevelMeters: Double? = null,
  val homeDistanceMeters: Double? = null,
  val goHomeAltitudeMeters: Double? = null,
  val windSpeedMetersPerSecond: Double? = null,
  val windDirectionDegrees: Double? = null,
)
