/*
 * Step 1 of the network RTK connect sequence. It completes moduleEnabled when the aircraft RTK
 * module is enabled, or exceptionally with the SDK error, so an awaiting caller either resumes or
 * throws.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

class RtkModuleEnableCallback(
  private val moduleEnabled: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "connectNetworkRtk: step 1/5 - aircraft RTK module enabled")
    moduleEnabled.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "connectNetworkRtk: step 1/5 FAILED - could not enable aircraft RTK module: $error")
    moduleEnabled.completeExceptionally(RuntimeException("Failed to enable aircraft RTK module: $error"))
  }
}
