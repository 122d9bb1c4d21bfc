/*
 * Logs whether locking out the record button's native recording action succeeded. The result is
 * only logged, so callers neither wait on it nor see a failure.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

class RecordButtonLockCallback : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
  override fun onSuccess(value: EmptyMsg?) {
    Log.i("DjiDroneRepository", "Record button native recording action locked out")
  }

  override fun onFailure(error: IDJIError) {
    Log.w("DjiDroneRepository", "Failed to lock out record button's native recording action: $error")
  }
}
