/*
 * Reports the result of turning the aircraft RTK module on or off. The requested enabled value
 * appears in both log lines and the failure message, and the deferred completes normally or with a
 * RuntimeException.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

class RtkModuleToggleCallback(
  private val enabled: Boolean,
  private val deferred: CompletableDeferred<Unit>
) : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "setRtkModuleEnabled: aircraft RTK module enabled=$enabled")
    deferred.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "setRtkModuleEnabled: FAILED to set enabled=$enabled: $error")
    deferred.completeExceptionally(RuntimeException("Failed to set RTK module enabled=$enabled: $error"))
  }
}
