/*
 * Suspend predicate that is true only for counts above zero.
 */
package com.pririlin.fields.drone.dji

internal val isPressCountPositive: suspend (Int) -> Boolean = { it > 0 }
