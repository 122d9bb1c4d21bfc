package com.pririlin.fields.navigation

/** Where the app opens: loading, login, or the graph started at the reminder or the survey. */
sealed interface AppEntryUiState {
    data object LoadingState : AppEntryUiState

    data object LoginRequiredState : AppEntryUiState

    data class RedirectToNtripReminderState(val projectId: Long) : AppEntryUiState

    data class RedirectToSurveyState(val projectId: Long) : AppEntryUiState
}
