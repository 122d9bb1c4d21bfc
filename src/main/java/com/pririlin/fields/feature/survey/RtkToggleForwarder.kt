/*
 * Turns the view model's RTK toggle handler into a plain Boolean callback.
 */
package com.pririlin.fields.feature.survey

internal fun forwardRtkToggle(viewModel: SurveyViewModel): (Boolean) -> Unit =
    viewModel::onToggleRtkModule
