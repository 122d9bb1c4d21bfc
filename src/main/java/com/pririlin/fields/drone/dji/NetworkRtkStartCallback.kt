/*
 * Final step of the network RTK connect chain. It completes serviceStarted normally once the
 * service starts, or exceptionally with a RuntimeException that carries the SDK error, and logs
 * either outcome.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

class NetworkRtkStartCallback(
  private val serviceStarted: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "connectNetworkRtk: step 5/5 - network RTK service started successfully")
    serviceStarted.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "connectNetworkRtk: step 5/5 FAILED - could not start network RTK service: $error")
    serviceStarted.completeExceptionally(RuntimeException("Failed to start network RTK service: $error"))
  }
}
