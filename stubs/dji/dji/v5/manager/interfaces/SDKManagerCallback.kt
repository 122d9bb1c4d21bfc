/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.interfaces

import dji.v5.common.error.IDJIError
import dji.v5.common.register.DJISDKInitEvent

interface SDKManagerCallback {
    fun onInitProcess(event: DJISDKInitEvent, totalProcess: Int)
    fun onRegisterSuccess()
    fun onRegisterFailure(error: IDJIError)
    fun onProductChanged(productId: Int)
    fun onProductConnect(productId: Int)
    fun onProductDisconnect(productId: Int)
    fun onDatabaseDownloadProgress(cur: Long, total: Long)
}
