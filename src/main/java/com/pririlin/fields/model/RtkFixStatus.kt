package com.pririlin.fields.model

/** RTK solution reported by the aircraft; only FIX counts as fixed. */
enum class RtkFixStatus {
    FIX, FLOAT, SINGLE, LOST, NONE, UNAVAILABLE;

    val isFixed: Boolean get() = this == FIX
}
