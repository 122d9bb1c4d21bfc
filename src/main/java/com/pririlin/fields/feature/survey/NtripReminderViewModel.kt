/*
 * Saves that the NTRIP reminder was dismissed, but only when the user confirmed, and then hands
 * control back through onDone.
 */
package com.pririlin.fields.feature.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import drone.WaypointStore
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NtripReminderViewModel @Inject constructor(
    private val settingsRepository: WaypointStore,
) : ViewModel() {
    fun onContinue(confirmed: Boolean, onDone: () -> Unit) {
        // An unconfirmed continue calls onDone straight away and leaves the stored settings as
        // they are.
        if (!confirmed) {
            onDone()
            return
        }
        // onDone waits until updateSettings returns, so ntripReminderDismissed is already set when it runs.
        viewModelScope.launch {
            settingsRepository.updateSettings { it.copy(ntripReminderDismissed = true) }
            onDone()
        }
    }
}
