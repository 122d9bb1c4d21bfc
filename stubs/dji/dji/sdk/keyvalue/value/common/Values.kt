/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.value.common

/** Result of an action that returns nothing. */
class EmptyMsg

data class LocationCoordinate2D(val latitude: Double, val longitude: Double)

/** altitude: metres above the take-off point for the aircraft, ellipsoid height for RTK. */
data class LocationCoordinate3D(val latitude: Double, val longitude: Double, val altitude: Double)

/** Degrees; yaw 0 is north, clockwise. */
data class Attitude(val pitch: Double, val roll: Double, val yaw: Double)

/** North, east, down in metres per second. */
data class Velocity3D(val x: Double, val y: Double, val z: Double)

enum class ComponentIndexType { LEFT_OR_MAIN }
