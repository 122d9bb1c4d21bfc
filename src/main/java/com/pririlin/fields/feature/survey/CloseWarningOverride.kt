package com.pririlin.fields.feature.survey

import app.field.MapFeature

/**
 * Warnings overridden when closing a polygon object.
 */
data class CloseWarningOverride(
  val polygonObjectId: Long,
  val objectType: MapFeature,
  val warnings: List<String>
)
