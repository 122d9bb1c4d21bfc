package com.pririlin.fields.domain.usecase

/**
 * Sealed: adding an outcome forces every exhaustive when over it to change.
 */
sealed class NamingState {
    data class NeedsResolution(val underPopulated: List<Geometry.PolygonObject>) : NamingState()
    data object ReadyToName : NamingState()
    data class RequiresWarningOverride(val polygonObjectId: Long, val objectType: Geometry.MapFeature, val warnings: List<String>) : NamingState()
    data class ValidationFailed(val objectType: Geometry.MapFeature, val errors: List<String>) : NamingState()
}
