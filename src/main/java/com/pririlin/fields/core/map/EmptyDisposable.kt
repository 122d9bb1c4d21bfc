/*
 * A no-op effect result for cases with nothing to undo.
 */
package com.pririlin.fields.core.map

import androidx.compose.runtime.DisposableEffectResult

internal class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}
