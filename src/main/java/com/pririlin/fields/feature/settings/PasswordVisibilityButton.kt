/*
 * Provides the eye button for the password field. A tap inverts the shared visibility flag, and
 * the icon inside reads the same flag to pick its image.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PasswordVisibilityButton(
    private val state: MutableState<Boolean>
) {
    @Composable
    fun PasswordVisibilityToggle() {
        IconButton(onClick = { togglePasswordVisible(state) }) {
            PasswordVisibilityIcon(state).VisibilityIconContent()
        }
    }

    private companion object {
        private fun togglePasswordVisible(state: MutableState<Boolean>) {
            state.value = !state.value
        }
    }
}
