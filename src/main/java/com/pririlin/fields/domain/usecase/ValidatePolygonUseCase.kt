/*
 * Checks a polygon or path before closing and sorts the findings into three tiers. Too few points,
 * repeated consecutive coordinates or a self-crossing ring are errors. Vertex spacing under the
 * configured minimum gives warnings. Otherwise the shape is valid. The one-argument overload reads
 * current settings and delegates to the non-suspending check.
 */
package com.pririlin.fields.domain.usecase

import drone.WaypointStore
import geometry.GeometryUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.field.MapFeature
import app.field.PolygonObject
import app.field.Settings2
import app.field.UnitFormatter

class ValidatePolygonUseCase @Inject constructor(
    private val settingsRepository: WaypointStore
) {
    operator fun invoke(polygon: PolygonObject, settings: Settings2): ValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()
        val isPath = polygon.polygonType is MapFeature.Path
        // A path needs one segment, while a ring needs a triangle; a path with 2 points passes,
        // but a polygon with 2 fails.
        val minPoints = if (isPath) 2 else 3

        if (polygon.pointList.size < minPoints) {
            val kind = if (isPath) "path" else "polygon"
            errors += "A $kind needs at least $minPoints points before closing (has ${polygon.pointList.size})."
        }

        for (i in 1 until polygon.pointList.size) {
            val previous = polygon.pointList[i - 1].coordinate
            val current = polygon.pointList[i].coordinate
            // Only exact equality counts, so near-identical points can only show up later as
            // spacing warnings.
            if (previous.latitude == current.latitude && previous.longitude == current.longitude) {
                errors += "Duplicate consecutive point at index $i."
            }
        }

        // Paths are open lines, so only polygon rings of 3 or more points are tested for
        // crossings.
        if (!isPath && polygon.pointList.size >= 3) {
            val coordinates = polygon.pointList.map { it.coordinate }
            if (GeometryUtils.isSelfIntersecting(coordinates)) {
                errors += "Polygon ring is self-intersecting."
            }
        }

        // If structural errors exist, skip minimumDistance Warnings tier
        if (errors.isEmpty() && polygon.pointList.size >= 2) {
            val formatter = UnitFormatter(settings.unitSystem)
            for (i in 1 until polygon.pointList.size) {
                val previous = polygon.pointList[i - 1].coordinate
                val current = polygon.pointList[i].coordinate
                val distance = GeometryUtils.distance(previous, current)
                if (distance < settings.minimumDistance) {
                    // Positions are reported one-based: list entries 0 and 1 appear as Points 1
                    // and 2.
                    warnings += "Points $i and ${i + 1} are ${formatter.formatDistance(distance, 2)} apart (below ${formatter.formatDistance(settings.minimumDistance, 2)} minimum)."
                }
            }
        }

        return when {
            errors.isNotEmpty() -> ValidationResult.Invalid(errors)
            warnings.isNotEmpty() -> ValidationResult.Warning(warnings)
            else -> ValidationResult.Valid
        }
    }

    // Validates against the current settings
    suspend operator fun invoke(polygon: PolygonObject): ValidationResult {
        // first() takes a single settings value and stops collecting, suspending until one is
        // emitted.
        val settings = settingsRepository.observeSettings().first()
        return invoke(polygon, settings)
    }
}
