/*
 * Handles the result of stopping any existing network RTK service, which is step 3 of a five-step
 * connect sequence. On success it builds custom NTRIP settings from its constructor values,
 * applies them, and starts the service. The start callback completes the same serviceStarted
 * deferred. On failure it completes that deferred exceptionally and skips steps 4 and 5.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.sdk.keyvalue.value.rtkbasestation.RTKCustomNetworkSetting
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.interfaces.INetworkRTKManager
import kotlinx.coroutines.CompletableDeferred

class NetworkRtkConnectCallback(
  private val host: String,
  private val port: Int,
  private val username: String,
  private val password: String,
  private val mountPoint: String,
  private val customRtkManager: INetworkRTKManager,
  private val serviceStarted: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "connectNetworkRtk: step 3/5 - stopped any existing network RTK service")

    val settings = RTKCustomNetworkSetting()
    settings.serverAddress = host
    settings.port = port
    settings.userName = username
    settings.password = password
    settings.mountPoint = mountPoint
    // Applied before the start call below, so the service starts only after the new settings are
    // set.
    customRtkManager.setCustomNetworkRTKSettings(settings)
    Log.i("DjiDroneRepository", "connectNetworkRtk: step 4/5 - custom network NTRIP settings applied")

    customRtkManager.startNetworkRTKService(NetworkRtkStartCallback(serviceStarted))
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "connectNetworkRtk: step 3/5 FAILED - could not stop existing network RTK service: $error")
    serviceStarted.completeExceptionally(RuntimeException("Failed to stop existing network RTK service: $error"))
  }
}
