package com.pririlin.fields.feature.settings

import app.field.Settings2 as Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

/**
 * Slider row for the point marker opacity. It sits 16.dp below the row above, and every drag change goes to
 * the view model.
 */
internal class MarkerOpacitySliderItem(
    private val model: SettingsViewModel,
    private val settingsState: State<Settings>,
) {
    @Composable
    fun LazyItemScope.Content() {
        SettingSliderRow(
            title = stringResource(R.string.retry_count_title),
            value = stringResource(
                R.string.retry_count_value,
                settingsState.value.markerOpacityPercent,
            ),
            sliderValue = settingsState.value.markerOpacityPercent.toFloat(),
            range = 30f..100f,
            onValueChange = { updateOpacity(model, it) },
            topPadding = 16.dp,
        )
    }

    companion object {
        /**
         * toInt truncates, so a slider value of 57.6 stores 57. A value inside 30..100 stays
         * between 30 and 100.
         */
        private fun updateOpacity(model: SettingsViewModel, value: Float) {
            model.setMarkerOpacity(value.toInt())
        }
    }
}
