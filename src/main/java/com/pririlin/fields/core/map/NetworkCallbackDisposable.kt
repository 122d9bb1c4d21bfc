/*
 * Unregisters the online-state network callback when the Compose effect is disposed. The call is
 * guarded, so an exception from unregistering, such as for a callback whose registration had
 * failed, is dropped.
 */
package com.pririlin.fields.core.map

import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class NetworkCallbackDisposable(
    private val scope: DisposableEffectScope,
    private val manager: ConnectivityManager,
    private val callback: OnlineStateCallback,
) : DisposableEffectResult {
    override fun dispose() {
        scope.runCatching { manager.unregisterNetworkCallback(callback) }
    }
}
