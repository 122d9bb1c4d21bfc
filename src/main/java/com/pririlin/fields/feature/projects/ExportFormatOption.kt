/*
 * Pairs an export format with its string resource label and initial checked state.
 */
package com.pririlin.fields.feature.projects

import com.pririlin.fields.model.ExportFormat

data class ExportFormatOption(
  val exportFormat: ExportFormat,
  val labelResId: Int,
  val checkedByDefault: Boolean,
)
