/*
 * Step 2 of the network RTK connect sequence. It completes sourceSelected once the reference
 * station source is set to the custom network service, or exceptionally with a RuntimeException
 * that holds the SDK error.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

class RtkSourceSelectCallback(
  private val sourceSelected: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "connectNetworkRtk: step 2/5 - reference station source set to CUSTOM_NETWORK_SERVICE")
    sourceSelected.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "connectNetworkRtk: step 2/5 FAILED - could not select custom network RTK source: $error")
    sourceSelected.completeExceptionally(RuntimeException("Failed to select custom network RTK source: $error"))
  }
}
