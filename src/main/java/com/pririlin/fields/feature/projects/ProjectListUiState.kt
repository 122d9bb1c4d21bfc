/*
 * Immutable project-list screen state: the projects plus export-flow fields, whose defaults mean
 * no export target, sheet, destination prompt, reasons, warning or message.
 */
package com.pririlin.fields.feature.projects

import app.field.FieldProject

data class ProjectListUiState(
  val projects: List<FieldProject> = emptyList(),
  val exportTargetProjectId: Long? = null,
  val showExportFormatSheet: Boolean = false,
  val needsExportDestination: Boolean = false,
  val exportInvalidReasons: List<String>? = null,
  val exportUnchangedWarning: Boolean = false,
  val exportedMessage: String? = null,
)
