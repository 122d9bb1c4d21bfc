package com.pririlin.fields.model

/** Units in which distances, speeds and areas are shown. */
enum class UnitSystem {
    METRIC,
    IMPERIAL,
}
