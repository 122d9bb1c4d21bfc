/*
 * A no-op effect result with nothing to release.
 */
package com.pririlin.fields.core.map

import androidx.compose.runtime.DisposableEffectResult

internal class PlaceholderDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
