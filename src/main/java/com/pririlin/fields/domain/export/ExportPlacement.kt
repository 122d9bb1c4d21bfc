package com.pririlin.fields.domain.export

/** Where an exported file goes: the project's own folder, or straight into the chosen folder. */
enum class ExportPlacement {
    FIELD_FOLDER,
    DESTINATION_ROOT
}
