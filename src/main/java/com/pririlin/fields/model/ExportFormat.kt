package com.pririlin.fields.model

/** Target system of an export; each has one exporter. */
enum class ExportFormat {
    XAG,
    DJI_BOUNDARY,
    DJI_OPERATION,
    TOPXGUN,
}
