package com.pririlin.fields.feature.survey

import app.field.MapFeature

/**
 * Errors that stop a polygon object from being saved.
 */
data class SaveValidationError(
  val type: MapFeature,
  val messages: List<String>
)
