/*
 * Supplies ready-made composable lambdas for the survey dialogs' buttons, titles and labels, each
 * of which shows one localized string. Button lambdas have a RowScope receiver so they can serve
 * as the content of a Row-based button, while title and label lambdas take no receiver.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pririlin.fields.R

/**
 * Button and title contents of the survey dialogs (SurveyDialogs).
 */
internal object SurveyDialogLabels {
    /**
     * buttonLabels is another name for the same ButtonLabels object, not a copy.
     */
    val buttonLabels = ButtonLabels

    object ButtonLabels {
        fun messageConfirm() = button(R.string.survey_ok)
        fun saveWarningDismiss() = button(R.string.survey_cancel)
        fun validationErrorConfirm() = button(R.string.survey_ok)
        fun nameConfirm() = button(R.string.survey_save)
        fun nameDismiss() = button(R.string.survey_cancel)
        fun nameTitle() = text(R.string.survey_name_title)
        fun nameLabel() = text(R.string.survey_name_label)
        fun keepMarkingConfirm() = button(R.string.survey_keep_marking)
        fun underPopulatedDelete() = button(R.string.survey_delete)
        fun closeWarningConfirm() = button(R.string.survey_close_anyway)
        fun closeWarningDismiss() = button(R.string.survey_cancel)
        fun closeWarningTitle() = text(R.string.survey_close_warning_title)
        fun closeErrorConfirm() = button(R.string.survey_ok)
        fun closeErrorTitle() = text(R.string.survey_close_error_title)
        fun saveWarningConfirm() = button(R.string.survey_save_anyway)

        /**
         * The string is resolved when the lambda is composed, not when button is called, so it
         * follows the current locale and configuration.
         */
        private fun button(id: Int): @Composable RowScope.() -> Unit = { Text(stringResource(id)) }

        private fun text(id: Int): @Composable () -> Unit = { Text(stringResource(id)) }
    }
}
