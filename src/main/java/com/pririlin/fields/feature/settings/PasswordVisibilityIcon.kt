/*
 * Draws the eye icon for the password toggle from the shared visibility flag.
 */
package com.pririlin.fields.feature.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import theme.AppColors
import theme.invoke
import com.pririlin.fields.R

class PasswordVisibilityIcon(
    private val state: MutableState<Boolean>
) {
    @Composable
    fun VisibilityIconContent() {
        // The icon and its description show what a tap will do. When the password is visible
        // (true), it shows VisibilityOff with hide_password; otherwise it shows Visibility with
        // show_password.
        Icon(
            imageVector = if (state.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = stringResource(
                if (state.value) R.string.hide_password else R.string.show_password
            ),
            tint = AppColors.iconTint()
        )
    }
}
