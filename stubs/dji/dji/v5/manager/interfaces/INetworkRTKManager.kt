/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.interfaces

import dji.sdk.keyvalue.value.rtkbasestation.RTKCustomNetworkSetting
import dji.v5.common.callback.CommonCallbacks

/** The custom network RTK (NTRIP) service that feeds corrections to the aircraft. */
interface INetworkRTKManager {
    fun setCustomNetworkRTKSettings(settings: RTKCustomNetworkSetting)
    fun startNetworkRTKService(callback: CommonCallbacks.CompletionCallback)
    fun stopNetworkRTKService(callback: CommonCallbacks.CompletionCallback)
}
