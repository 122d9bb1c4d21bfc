package com.pririlin.fields.navigation

/** Where the app opens: loading, login, or the graph started at the reminder or the survey. */
sealed interface AppEntryUiState {
    data object LoadingState : AppEntryUiState

    data object LoginRequiredState : AppEntryUiState

    data class RedirectToRouteState(val projectId: Long) : AppEntryUiState

    data class RedirectToDefaultState(val projectId: Long) : AppEntryUiState
}
