/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package com.cySdkyc.clx

import android.app.Application

/** The SDK's installer: in the real SDK it loads the native libraries before SDKManager.init. */
object Helper {
    @Volatile
    var isInstalled = false
        private set

    @JvmStatic
    fun install(app: Application) {
        checkNotNull(app.baseContext) { "Helper.install needs an attached base context" }
        isInstalled = true
    }
}
