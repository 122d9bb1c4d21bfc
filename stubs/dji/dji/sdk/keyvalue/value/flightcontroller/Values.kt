/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.value.flightcontroller

enum class GPSSignalLevel { LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, UNKNOWN }

/** What the aircraft does when the remote controller signal is lost. */
enum class FailsafeAction { HOVER, LANDING, GOHOME, UNKNOWN }
