/*
 * Shows the marker size as a slider row in a lazy list; the label and the slider position both
 * read markerSizeDp from settingsState. A drag sends an Int to the view model, and the row changes
 * only when settingsState later holds the new value.
 */
package com.pririlin.fields.feature.settings

import app.field.Settings2 as Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

/**
 * Slider row for the point marker size in the shared settings. Every drag change is written straight to
 * the view model.
 */
internal class MarkerSizeSliderItem(
    private val model: SettingsViewModel,
    private val settingsState: State<Settings>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The slider is bounded to 16f..40f, and the label shows markerSizeDp through a format
        // string resource.
        SettingSliderRow(
            title = stringResource(R.string.speed_limit_title),
            value = stringResource(
                R.string.speed_limit_value,
                settingsState.value.markerSizeDp,
            ),
            sliderValue = settingsState.value.markerSizeDp.toFloat(),
            range = 16f..40f,
            onValueChange = { updateSize(model, it) },
            topPadding = 4.dp,
        )
    }

    companion object {
        /**
         * toInt truncates toward zero, so a drag position of 23.9 is stored as 23; inside the
         * 16..40 range the result stays between 16 and 40.
         */
        private fun updateSize(model: SettingsViewModel, value: Float) {
            model.setMarkerSize(value.toInt())
        }
    }
}
