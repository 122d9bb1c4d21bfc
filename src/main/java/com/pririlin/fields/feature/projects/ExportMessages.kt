/*
 * Builds the text shown after an export by joining up to two localized paragraphs, one about
 * exported files and one about DJI operations.
 */
package com.pririlin.fields.feature.projects

import android.content.Context
import app.field.FieldProject
import com.pririlin.fields.model.ExportFormat
import resources.StringRes

fun buildExportedMessage(
  context: Context,
  fileName: String?,
  project: FieldProject,
  formats: Set<ExportFormat>,
): String {
  // A null fileName falls back to the default export name, which both paragraphs may use.
  val displayName = fileName ?: context.getString(StringRes.exportDefaultName)
  val sections = mutableListOf<String>()
  // Skipped only when every format is a DJI operation and the project has no paths.
  if (formats.any { it != ExportFormat.DJI_OPERATION } || project.paths.isNotEmpty()) {
    // With a real file name the location also names the project title; otherwise only the default
    // name appears.
    val where = if (fileName != null) {
      context.getString(StringRes.exportNamedLocation, fileName, project.title)
    } else displayName
    sections += context.getString(StringRes.exportFilesMessage, where)
  }
  if (formats.contains(ExportFormat.DJI_OPERATION)) {
    sections += context.getString(StringRes.exportDjiMessage, displayName, project.title)
  }
  // Example: formats {DJI_OPERATION} with paths gives two paragraphs split by a blank line; empty
  // formats with no paths returns an empty string.
  return sections.joinToString("\n\n")
}
