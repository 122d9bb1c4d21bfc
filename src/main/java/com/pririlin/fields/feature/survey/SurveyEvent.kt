package com.pririlin.fields.feature.survey

/**
 * Events from the survey feature.
 */
sealed class SurveyEvent {
  data class PointAdded(val newCount: Int) : SurveyEvent()
  data class Saved(val newDraftProjectId: Long) : SurveyEvent()
  /**
   * Carries display text rather than an exception or error type.
   */
  data class Error(val message: String) : SurveyEvent()
}
