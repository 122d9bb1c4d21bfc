/*
 * Builds composable content lambdas for the project and export dialogs from string resources.
 * Button labels get RowScope lambdas that fit a Button or TextButton content slot. Titles and
 * bodies get plain lambdas for AlertDialog slots. The string is looked up only when a lambda is
 * composed. Several entries share a resource: all three dismiss buttons show projects_cancel, and
 * both "ok" confirms show projects_export_ok.
 */
package com.pririlin.fields.feature.projects

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pririlin.fields.R

/**
 * Text content for the buttons, titles and bodies of the project and export dialogs: the button
 * labels fill a button's row, the others an AlertDialog slot.
 */
object ButtonLabels {
  /**
   * Returns a RowScope lambda so the result can be passed straight to a button's content
   * parameter.
   */
  private fun label(resId: Int): @Composable RowScope.() -> Unit = { Text(stringResource(resId)) }

  /**
   * Returns a lambda with no receiver, matching AlertDialog's title and text slots.
   */
  private fun text(resId: Int): @Composable () -> Unit = { Text(stringResource(resId)) }

  fun exportFormatConfirm() = label(R.string.projects_export_button)
  fun exportFormatDismiss() = label(R.string.projects_cancel)
  fun exportFormatTitle() = text(R.string.projects_export_format_title)
  fun editButton() = label(R.string.projects_field_edit)
  fun exportButton() = label(R.string.projects_export_button)
  fun destinationConfirm() = label(R.string.projects_export_destination_confirm)
  fun destinationDismiss() = label(R.string.projects_cancel)
  fun destinationTitle() = text(R.string.projects_export_destination_title)
  fun destinationText() = text(R.string.projects_export_destination_text)
  fun invalidConfirm() = label(R.string.projects_export_ok)
  fun invalidTitle() = text(R.string.projects_export_invalid_title)
  fun unchangedConfirm() = label(R.string.projects_export_unchanged_confirm)
  fun unchangedDismiss() = label(R.string.projects_cancel)
  fun unchangedTitle() = text(R.string.projects_export_unchanged_title)
  fun unchangedText() = text(R.string.projects_export_unchanged_text)
  fun exportedConfirm() = label(R.string.projects_export_ok)
  fun exportedTitle() = text(R.string.projects_export_done_title)
}
