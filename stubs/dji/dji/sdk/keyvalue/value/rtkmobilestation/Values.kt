/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.value.rtkmobilestation

import dji.sdk.keyvalue.value.common.LocationCoordinate3D

enum class RTKPositioningSolution { NONE, SINGLE_POINT, FLOAT, FIXED_POINT }

/** std*: standard deviations in metres. */
data class RTKLocation(
    val positioningSolution: RTKPositioningSolution,
    val stdLongitude: Double,
    val stdLatitude: Double,
    val stdAltitude: Double,
    val mobileStationLocation: LocationCoordinate3D?,
)
