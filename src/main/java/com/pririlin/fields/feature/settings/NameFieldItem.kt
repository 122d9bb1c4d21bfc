/*
 * Renders the NTRIP profile name text field as a lazy list item, 22.dp below the row above. Unlike
 * the host field, edits stay only in the caller's MutableState and nothing is sent to the view
 * model.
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

internal class NameFieldItem(
    private val textState: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The field reads textState.value, so it recomposes whenever this item or any other holder
        // of the same state changes it.
        NtripField(
            label = stringResource(R.string.ntrip_profile_name),
            value = textState.value,
            onValueChange = { updateText(textState, it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
        )
    }

    companion object {
        /**
         * Stores the raw input in textState, with no trimming or validation.
         */
        private fun updateText(textState: MutableState<String>, it: String) {
            textState.value = it
        }
    }
}
