package com.pririlin.fields.feature.survey

import com.pririlin.fields.feature.survey.SurveyViewModel.UiExtras

/** Overlays the dialog and alert fields onto the live state. */
internal fun applyUiExtras(state: SurveyUiState, extras: UiExtras): SurveyUiState =
    state.copy(
        saveNeedsResolution = extras.saveNeedsResolution,
        saveWarningOverride = extras.saveWarningOverride,
        saveValidationError = extras.saveValidationError,
        showNameDialog = extras.showNameDialog,
        closeWarningOverride = extras.closeWarningOverride,
        closeValidationError = extras.closeValidationError,
        showNadirAlert = extras.showNadirAlert,
        showRecordButtonAlert = extras.showRecordButtonAlert,
    )
