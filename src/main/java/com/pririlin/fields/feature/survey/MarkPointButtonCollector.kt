package com.pririlin.fields.feature.survey

import kotlinx.coroutines.flow.FlowCollector

/** Forwards every emitted signal to the view model. */
internal class MarkPointButtonCollector(
    private val viewModel: SurveyViewModel,
) : FlowCollector<Unit> {
    /**
     * Each emission, repeated ones included, adds one point; the Unit value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        viewModel.onAddPoint()
    }
}
