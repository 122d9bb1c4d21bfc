/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager

import android.content.Context
import com.cySdkyc.clx.Helper
import dji.v5.common.error.IDJIError
import dji.v5.common.register.DJISDKInitEvent
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import dji.v5.manager.interfaces.SDKManagerCallback

class SDKManager private constructor() {
    @Volatile
    private var callback: SDKManagerCallback? = null

    @Volatile
    var isRegistered = false
        private set

    fun init(context: Context, callback: SDKManagerCallback) {
        check(Helper.isInstalled) { "Helper.install(application) must run before SDKManager.init" }
        this.callback = callback
        isRegistered = false
        callback.onInitProcess(DJISDKInitEvent.START_TO_INITIALIZE, 2)
        callback.onInitProcess(DJISDKInitEvent.INITIALIZE_COMPLETE, 2)
    }

    /** Registration needs the network; once registered, a linked aircraft is reported. */
    fun registerApp() {
        val callback = callback ?: return
        SimulatedAircraft.run("registerApp", needsAircraft = false) { SimulatedAircraft.checkNetwork() }
            .onSuccess {
                isRegistered = true
                callback.onRegisterSuccess()
                if (SimulatedAircraft.isLinked) callback.onProductConnect(PRODUCT_ID)
            }
            .onFailure { callback.onRegisterFailure(it as IDJIError) }
    }

    internal fun productLinkChanged(linked: Boolean) {
        val callback = callback ?: return
        if (linked) callback.onProductConnect(PRODUCT_ID) else callback.onProductDisconnect(PRODUCT_ID)
    }

    companion object {
        private const val PRODUCT_ID = 1
        private val instance = SDKManager()

        @JvmStatic
        fun getInstance(): SDKManager = instance
    }
}
