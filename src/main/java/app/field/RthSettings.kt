/*
 * Pairs goHomeHeightMeters with rcSignalLostBehavior; either may be null.
 */
package app.field

import com.pririlin.fields.model.RcSignalLostBehavior

data class RthSettings(
    val goHomeHeightMeters: Int?,
    val rcSignalLostBehavior: RcSignalLostBehavior?
)
