/*
 * Turns a BlockReason into a localized message by resolving a string resource through the given
 * Context.
 */
package com.pririlin.fields.feature.survey

import android.content.Context
import com.pririlin.fields.R
import com.pririlin.fields.domain.usecase.BlockReason

/**
 * Maps a BlockReason to a user-facing localized string.
 */
fun BlockReason.getBlockReasonText(context: Context): String {
  // With no else branch, this when must cover every BlockReason, so adding a new reason fails to
  // compile until a string is mapped here.
  return when (this) {
    BlockReason.SURVEY_MODE_INACTIVE -> context.getString(R.string.block_reason_survey_mode_inactive)
    BlockReason.NOT_NADIR -> context.getString(R.string.block_reason_not_nadir)
    BlockReason.RTK_NOT_FIXED -> context.getString(R.string.block_reason_rtk_not_fixed)
    BlockReason.ACCURACY_TOO_LOW -> context.getString(R.string.block_reason_accuracy_too_low)
    BlockReason.NO_POSITION -> context.getString(R.string.block_reason_no_position)
    BlockReason.OBJECT_CLOSED -> context.getString(R.string.block_reason_object_closed)
    BlockReason.SELF_INTERSECTS_EXISTING_GEOMETRY -> context.getString(R.string.block_reason_self_intersects_existing_geometry)
  }
}
