/*
 * Renders the NTRIP host text field as a lazy list item, 22.dp below the row above. Every edit
 * goes to two places: the caller's shared MutableState, which the field displays, and the view
 * model through setNtripHost.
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

/**
 * The caller owns textState; this item only reads it for display and writes each edit back to it.
 */
internal class HostFieldItem(
    private val model: SettingsViewModel,
    private val textState: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        NtripField(
            label = stringResource(R.string.ntrip_host),
            value = textState.value,
            onValueChange = { updateHostText(model, textState, it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
        )
    }

    companion object {
        private fun updateHostText(
            model: SettingsViewModel,
            textState: MutableState<String>,
            it: String,
        ) {
            // The local state is written first, so the field shows the new text on the next
            // recomposition; the view model then gets the same unmodified string, with no trimming
            // or checks here.
            textState.value = it
            model.setNtripHost(it)
        }
    }
}
