/*
 * Sealed result with two stateless outcomes, so callers can compare by identity.
 */
package com.pririlin.fields.domain.usecase

sealed class UndoState {
    data object NothingToUndo : UndoState()
    data object Removed : UndoState()
}
