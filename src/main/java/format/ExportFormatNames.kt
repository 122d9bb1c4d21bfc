package format

import com.pririlin.fields.model.ExportFormat

/** Reads a stored format name regardless of its letter case; null when no format has it. */
fun String.exportFormatOf(): ExportFormat? =
    ExportFormat.entries.firstOrNull { it.name.equals(trim(), ignoreCase = true) }
