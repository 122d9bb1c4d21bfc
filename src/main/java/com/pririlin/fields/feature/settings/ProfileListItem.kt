/*
 * Shows the NTRIP profile selector as a lazy list item. The profile list and the stored profile id
 * come from read-only State, and the selected entry is worked out again on each composition by
 * matching ids. Picking a profile hands it, with the model and six text states, to
 * applyProfileValues. A draft change only updates selectedProfile.
 */
package com.pririlin.fields.feature.settings

import field.FieldDescriptor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the text states for name, host, port, mount point, username and password, so one picked
 * profile can fill all of them in a single call; selectedProfile keeps the draft apart from the
 * stored profileId.
 */
internal class ProfileListItem(
    private val model: SettingsViewModel,
    private val profiles: State<List<FieldDescriptor>>,
    private val profileId: State<Long?>,
    private val nameText: MutableState<String>,
    private val hostText: MutableState<String>,
    private val portText: MutableState<String>,
    private val mountPointText: MutableState<String>,
    private val usernameText: MutableState<String>,
    private val passwordText: MutableState<String>,
    private val selectedProfile: MutableState<FieldDescriptor?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The profile list is read twice, once to show and once to find the entry whose profileId
        // equals the stored id; for example, a stored id of 7 with profiles 3 and 7 selects
        // profile 7.
        showNtripProfileSelector(
            profiles = getProfileListValue(profiles),
            // No profile is selected while the stored id is null or matches none
            selectedProfile = getProfileListValue(profiles)
                .firstOrNull { it.profileId == getLongValueOf(profileId) },
            onProfileSelect = { selectProfile(model, nameText, hostText, portText, mountPointText, usernameText, passwordText, it) },
            onProfileDraftChange = { setSelectedProfile(selectedProfile, it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
        )
    }

    companion object {
        private fun selectProfile(
            model: SettingsViewModel,
            nameText: MutableState<String>,
            hostText: MutableState<String>,
            portText: MutableState<String>,
            mountPointText: MutableState<String>,
            usernameText: MutableState<String>,
            passwordText: MutableState<String>,
            profile: FieldDescriptor,
        ) {
            // Passes the model and all six text states through unchanged; which fields are filled,
            // and how, is decided by applyProfileValues.
            applyProfileValues(
                model = model,
                nameText = nameText,
                hostText = hostText,
                portText = portText,
                mountPointText = mountPointText,
                usernameText = usernameText,
                passwordText = passwordText,
                profile = profile,
            )
        }

        /**
         * Only records the draft profile; the text states and the view model are left untouched.
         */
        private fun setSelectedProfile(selectedProfile: MutableState<FieldDescriptor?>, it: FieldDescriptor) {
            setSelectedProfileValue(selectedProfile, it)
        }
    }
}
