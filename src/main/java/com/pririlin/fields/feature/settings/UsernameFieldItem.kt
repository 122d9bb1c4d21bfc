/*
 * Shows the NTRIP username as a full-width text field inside a lazy list item via NtripField. Each
 * edit updates the caller-owned MutableState that feeds the field's value, then passes the same
 * text to SettingsViewModel.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

class UsernameFieldItem(
    private val model: SettingsViewModel,
    private val state: MutableState<String>
) {
    @Composable
    fun LazyItemScope.UsernameField() {
        // The 22.dp top padding matches the mount point and port fields; the password field also
        // adds 8.dp at the bottom.
        val fieldModifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)

        NtripField(
            label = stringResource(R.string.ntrip_username),
            value = state.value,
            onValueChange = { text -> onUsernameChanged(model, state, text) },
            modifier = fieldModifier
        )
    }

    companion object {
        private fun onUsernameChanged(
            model: SettingsViewModel,
            state: MutableState<String>,
            text: String
        ) {
            state.value = text
            model.setNtripUsername(text)
        }
    }
}
