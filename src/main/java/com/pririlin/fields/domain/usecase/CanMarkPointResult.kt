/*
 * Says whether a point may be marked, or why it is blocked.
 */
package com.pririlin.fields.domain.usecase

sealed class CanMarkPointResult {
    /**
     * The warning flag defaults to false, so a bare Allowed() carries no warning.
     */
    data class Allowed(val lowAccuracyWarning: Boolean = false) : CanMarkPointResult()
    data class Blocked(val reason: BlockReason) : CanMarkPointResult()
}
