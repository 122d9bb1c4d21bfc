package com.pririlin.fields.feature.survey

import app.field.MapFeature

/**
 * Warnings overridden when saving a polygon object.
 */
data class SaveWarningOverride(
  val polygonObjectId: Long,
  val objectType: MapFeature,
  val warnings: List<String>
)
