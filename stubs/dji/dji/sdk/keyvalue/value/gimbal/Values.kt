/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.value.gimbal

enum class GimbalAngleRotationMode { ABSOLUTE_ANGLE }

class GimbalAngleRotation {
    var mode: GimbalAngleRotationMode = GimbalAngleRotationMode.ABSOLUTE_ANGLE
    var pitch: Double = 0.0
}
