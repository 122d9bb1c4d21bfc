/*
 * Logs whether an LDM enable request succeeded or failed. It signals no caller and throws nothing,
 * so a failure only shows up in the log.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

class LdmEnableCallback : CommonCallbacks.CompletionCallback {
  override fun onSuccess() {
    Log.i("DjiDroneRepository", "EXPERIMENTAL: LDM enabled with full module exemption list")
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "EXPERIMENTAL: LDM enable failed: $error")
  }
}
