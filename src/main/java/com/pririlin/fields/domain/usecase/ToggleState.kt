/*
 * Sealed result with two stateless outcomes, each a single data object instance.
 */
package com.pririlin.fields.domain.usecase

sealed class ToggleState {
    data object ObjectIsClosed : ToggleState()
    data object Switched : ToggleState()
}
