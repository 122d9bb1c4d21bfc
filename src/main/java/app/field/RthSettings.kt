/*
 * Pairs homeHeightMeters with rcSignalLostBehavior; either may be null.
 */
package app.field

import com.pririlin.fields.model.RcSignalLostBehavior

data class RthSettings(
    val homeHeightMeters: Int?,
    val rcSignalLostBehavior: RcSignalLostBehavior?
)
