/*
 * Sealed set of four naming outcomes, so an exhaustive when over NamingState must handle each one.
 */
package com.pririlin.fields.domain.usecase

import app.field.MapFeature
import app.field.PolygonObject

sealed class NamingState {
    data class NeedsResolution(val underPopulated: List<PolygonObject>) : NamingState()
    data object ReadyToName : NamingState()
    /**
     * Unlike ValidationFailed, this also carries the polygon object's id alongside its type and
     * messages.
     */
    data class RequiresWarningOverride(val polygonObjectId: Long, val objectType: MapFeature, val warnings: List<String>) : NamingState()
    data class ValidationFailed(val objectType: MapFeature, val errors: List<String>) : NamingState()
}
