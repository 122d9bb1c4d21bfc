package app.field

/** Coordinate model with optional ellipsoidal and mean-sea-level altitudes. */
data class GeoCoordinate(
  val latitude: Double,
  val longitude: Double,
  val altitudeEllipsoidalMeters: Double?,
  val altitudeMslMeters: Double?,
)
