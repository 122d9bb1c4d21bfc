/*
 * Sends survey events to Compose state or a callback: a point count updates progressText, an error
 * updates errorMessage, and a save passes the project id to onSaved.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * pointFormat is a String.format pattern that gets newCount as its only argument.
 */
class StateCollector(
    private val pointFormat: String,
    private val onSaved: (Long) -> Unit,
    private val progressText: MutableState<String>,
    private val errorMessage: MutableState<String>,
) : FlowCollector<SurveyEvent> {
    override suspend fun emit(value: SurveyEvent) {
        when (value) {
            is SurveyEvent.PointAddedEvent -> progressText.value = pointFormat.format(value.newCount)
            is SurveyEvent.ErrorEvent -> errorMessage.value = value.message
            is SurveyEvent.SavedEvent -> onSaved(value.projectId)
        }
    }
}
