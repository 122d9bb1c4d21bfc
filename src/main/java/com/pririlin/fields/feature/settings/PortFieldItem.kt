/*
 * Shows the NTRIP port as a number-keyboard text field inside a lazy list item. The caller's
 * MutableState keeps the raw text, while SettingsViewModel receives an Int parsed from it, so the
 * two can differ.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

class PortFieldItem(
    private val model: SettingsViewModel,
    private val state: MutableState<String>
) {
    @Composable
    fun LazyItemScope.PortField() {
        // KeyboardType.Number only hints at the keyboard and does not block other characters such
        // as pasted ones, so onPortChanged must handle any text.
        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
        val fieldModifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)

        NtripField(
            label = stringResource(R.string.ntrip_port),
            value = state.value,
            onValueChange = { text -> onPortChanged(model, state, text) },
            modifier = fieldModifier,
            keyboardOptions = keyboard
        )
    }

    companion object {
        private fun onPortChanged(
            model: SettingsViewModel,
            state: MutableState<String>,
            text: String
        ) {
            // Storing the raw text first lets the field show exactly what was typed, even text
            // that does not parse.
            state.value = text
            // Text that does not parse falls back to 0. "2101" gives 2101, while "", "21a" and
            // "99999999999" (beyond Int range) all give 0. No range check is applied here, so
            // "70000" reaches the model as 70000.
            val parsed = text.toIntOrNull() ?: 0
            model.setNtripPort(parsed)
        }
    }
}
