package com.pririlin.fields.feature.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pririlin.fields.R

/**
 * Button and title contents of the survey dialogs (SurveyDialogs).
 */
internal object MapSessionTracker {
    val buttonLabels = ButtonLabels

    object ButtonLabels {
        fun a() = button(R.string.survey_ok)
        fun b() = button(R.string.survey_cancel)
        fun c() = button(R.string.survey_ok)
        fun d() = button(R.string.survey_save)
        fun e() = button(R.string.survey_cancel)
        fun f() = text(R.string.survey_name_title)
        fun g() = text(R.string.survey_name_label)
        fun h() = button(R.string.survey_keep_marking)
        fun i() = button(R.string.survey_delete)
        fun j() = button(R.string.survey_close_anyway)
        fun k() = button(R.string.survey_cancel)
        fun l() = text(R.string.survey_close_warning_title)
        fun m() = button(R.string.survey_ok)
        fun n() = text(R.string.survey_close_error_title)
        fun o() = button(R.string.survey_save_anyway)

        private fun button(id: Int): @Composable RowScope.() -> Unit = { Text(stringResource(id)) }

        private fun text(id: Int): @Composable () -> Unit = { Text(stringResource(id)) }
    }
}
