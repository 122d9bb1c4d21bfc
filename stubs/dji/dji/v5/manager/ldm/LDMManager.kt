/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.ldm

import dji.v5.common.callback.CommonCallbacks
import dji.v5.manager.aircraft.simulator.SimulatedAircraft

/** Modules that keep their network access while local data mode is on. */
enum class LDMExemptModule { MSDK_INIT_AND_REGISTRATION, FLYSAFE, NETWORK_RTK }

/** Local data mode: cuts the SDK's network access except for the exempt modules. */
class LDMManager private constructor() {
    var exemptModules: List<LDMExemptModule>? = null
        private set

    fun enableLDM(callback: CommonCallbacks.CompletionCallback, exemptModules: List<LDMExemptModule>) =
        SimulatedAircraft.complete(SimulatedAircraft.run("enableLDM", needsAircraft = false) { this.exemptModules = exemptModules }, callback)

    companion object {
        private val instance = LDMManager()

        @JvmStatic
        fun getInstance(): LDMManager = instance
    }
}
