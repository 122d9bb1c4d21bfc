/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.value.rtkbasestation

enum class RTKReferenceStationSource { NONE, CUSTOM_NETWORK_SERVICE }

/** Caster settings of a custom network RTK (NTRIP) service. */
class RTKCustomNetworkSetting {
    var serverAddress: String? = null
    var port: Int? = null
    var userName: String? = null
    var password: String? = null
    var mountPoint: String? = null
}
