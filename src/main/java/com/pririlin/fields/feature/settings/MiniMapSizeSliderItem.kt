package com.pririlin.fields.feature.settings

import app.field.Settings2 as Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

/**
 * Slider row for the mini map size. It sits 16.dp below the row above, and every drag change goes
 * to the view model.
 */
internal class MiniMapSizeSliderItem(
    private val model: SettingsViewModel,
    private val settingsState: State<Settings>,
) {
    @Composable
    fun LazyItemScope.Content() {
        SettingSliderRow(
            title = stringResource(R.string.altitude_limit_title),
            value = stringResource(
                R.string.altitude_limit_value,
                settingsState.value.miniMapSizeDp,
            ),
            sliderValue = settingsState.value.miniMapSizeDp.toFloat(),
            range = 90f..220f,
            onValueChange = { updateWidth(model, it) },
            topPadding = 16.dp,
        )
    }

    companion object {
        /**
         * toInt truncates, so a slider value of 150.8 stores 150. A value inside 90..220 stays
         * between 90 and 220.
         */
        private fun updateWidth(model: SettingsViewModel, value: Float) {
            model.setMiniMapSize(value.toInt())
        }
    }
}
