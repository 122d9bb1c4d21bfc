package com.pririlin.fields.drone.dji

import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import kotlinx.coroutines.CompletableDeferred

/**
 * A completion callback that completes the [deferred] with success or an exception labelled
 * [commandLabel] when the DJI gimbal command completes.
 */
class GimbalCommandCallback(
  private val deferred: CompletableDeferred<Unit>,
  private val commandLabel: String
) : CommonCallbacks.CompletionCallbackWithParam<EmptyMsg> {
  /**
   * EmptyMsg carries no data and may be null, so success only completes the deferred.
   */
  override fun onSuccess(value: EmptyMsg?) {
    deferred.complete(Unit)
  }

  override fun onFailure(error: IDJIError) {
    // commandLabel only names the command in the message, so callers can tell which gimbal command
    // failed.
    deferred.completeExceptionally(RuntimeException("Gimbal $commandLabel command failed: $error"))
  }
}
