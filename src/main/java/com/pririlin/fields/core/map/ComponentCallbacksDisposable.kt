/*
 * Unregisters the memory-trim callbacks from the same context when the owning Compose effect is
 * disposed.
 */
package com.pririlin.fields.core.map

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

internal class ComponentCallbacksDisposable(
    private val context: Context,
    private val callbacks: MemoryTrimCallbacks
) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterComponentCallbacks(callbacks)
    }
}
