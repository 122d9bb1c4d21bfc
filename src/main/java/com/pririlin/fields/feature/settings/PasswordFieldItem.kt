/*
 * Shows the NTRIP password field inside a lazy list item, masked or plain depending on a shared
 * visibility flag. The trailing PasswordVisibilityButton flips that same MutableState, so a tap
 * recomposes this field and swaps the transformation. Edits follow the same path as the other
 * fields: the local text state first, then SettingsViewModel.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.pririlin.fields.R

class PasswordFieldItem (
    private val model: SettingsViewModel,
    private val state: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.PasswordField() {
        // Reading passwordVisible.value here subscribes this composable to the flag. True shows
        // plain text; false masks each character.
        val transformation: VisualTransformation =
            if (passwordVisible.value) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }

        val fieldModifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp, bottom = 8.dp)

        NtripField(
            label = stringResource(R.string.ntrip_password),
            value = state.value,
            onValueChange = { text -> onPasswordChanged(model, state, text) },
            modifier = fieldModifier,
            visualTransformation = transformation,
            trailingIcon = { PasswordVisibilityButton(passwordVisible).PasswordVisibilityToggle() }
        )
    }

    companion object {
        private fun onPasswordChanged(
            model: SettingsViewModel,
            state: MutableState<String>,
            text: String
        ) {
            // Masking changes only what is drawn, so the model receives the raw typed text.
            state.value = text
            model.setNtripPassword(text)
        }
    }
}
