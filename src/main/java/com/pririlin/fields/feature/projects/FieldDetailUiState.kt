/*
 * Bundles a field project, its area and its export prompt flags into one immutable screen state.
 */
package com.pririlin.fields.feature.projects

import app.field.FieldProject

/**
 * Every property defaults to null or false, so the no-argument constructor gives an empty state.
 */
data class FieldDetailUiState(
    val project: FieldProject? = null,
    val areaHectares: Double? = null,
    val showExportFormatSheet: Boolean = false,
    val needsExportDestination: Boolean = false,
    val exportInvalidReasons: List<String>? = null,
    val exportUnchangedWarning: Boolean = false,
    val exportedMessage: String? = null,
)
