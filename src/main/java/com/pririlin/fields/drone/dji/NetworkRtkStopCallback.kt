/*
 * Bridges the SDK stop-service callback to coroutines. A caller awaiting the deferred resumes once
 * the service stops, or gets a RuntimeException that includes the SDK error. Both outcomes are
 * logged.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

/** Completion callback for stopping the DJI custom-network RTK service. */
class NetworkRtkStopCallback(
  private val deferred: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "disconnectNetworkRtk: network RTK service stopped")
    deferred.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "disconnectNetworkRtk: failed to stop network RTK service: $error")
    deferred.completeExceptionally(RuntimeException("Failed to stop network RTK service: $error"))
  }
}
