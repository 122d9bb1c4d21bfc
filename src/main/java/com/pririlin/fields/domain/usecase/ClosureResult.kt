/*
 * Outcome of a closure attempt: closed, already closed, too few points, error messages, or warning
 * messages that need an override.
 */
package com.pririlin.fields.domain.usecase

sealed class ClosureResult {
    data object Closed : ClosureResult()
    data object AlreadyClosed : ClosureResult()
    data object NotEnoughPoints : ClosureResult()
    data class ValidationFailed(val errors: List<String>) : ClosureResult()
    data class RequiresWarningOverride(val warnings: List<String>) : ClosureResult()
}
