/*
 * Returned when no ConnectivityManager exists, so nothing needs unregistering.
 */
package com.pririlin.fields.core.map

import androidx.compose.runtime.DisposableEffectResult

internal class EmptyNetworkDisposable : DisposableEffectResult {
    override fun dispose() {}
}
