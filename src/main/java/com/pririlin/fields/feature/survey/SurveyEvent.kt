/*
 * Sealed survey outcomes: point added with new count, project saved, or an error message.
 */
package com.pririlin.fields.feature.survey

/**
 * Events from the survey feature.
 */
sealed class SurveyEvent {
  data class PointAddedEvent(val newCount: Int) : SurveyEvent()
  data class SavedEvent(val projectId: Long) : SurveyEvent()
  data class ErrorEvent(val message: String) : SurveyEvent()
}
