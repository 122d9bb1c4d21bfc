/*
 * Outcome of adding a survey point: the point with a count, or a rejection reason.
 */
package com.pririlin.fields.domain.usecase

import app.field.SurveyPoint

sealed class AddPointResult {
    data class Added(val point: SurveyPoint, val newPointCount: Int) : AddPointResult()
    data class Rejected(val reason: BlockReason) : AddPointResult()
}
