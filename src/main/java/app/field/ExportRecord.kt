package app.field

import com.pririlin.fields.model.ExportFormat

/** One file written by an export: its project, format, time and content URI. */
data class ExportRecord(
    val fieldId: Long,
    val format: ExportFormat,
    val timestamp: Long,
    val uri: String,
)
