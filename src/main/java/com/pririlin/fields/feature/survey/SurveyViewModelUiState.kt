package com.pririlin.fields.feature.survey

import com.pririlin.fields.feature.survey.SurveyViewModel.UiExtras

/** Overlays the dialog and alert fields onto the live state. */
internal fun applyUiExtras(state: SurveyUiState, extras: UiExtras): SurveyUiState =
    state.copy(
        saveResolution = extras.saveResolution,
        saveOverride = extras.saveOverride,
        saveError = extras.saveError,
        showNameDialog = extras.nameDialog,
        closeWarningOverride = extras.closeOverride,
        closeValidationError = extras.closeErrors,
        showNadirAlert = extras.nadirAlert,
        showRecordButtonAlert = extras.recordAlert,
    )
