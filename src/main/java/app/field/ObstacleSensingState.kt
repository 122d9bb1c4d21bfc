/*
 * Holds the nearest obstacle's direction and distance plus upward clearance, each null until a
 * reading is supplied.
 */
package app.field

import com.pririlin.fields.model.ObstacleDirection

data class ObstacleSensingState(
    val direction: ObstacleDirection? = null,
    val distanceMeters: Double? = null,
    val upwardDistanceMeters: Double? = null
) {
    companion object {
        const val CAUTION_DISTANCE_METERS = 5.0
        const val DANGER_DISTANCE_METERS = 2.0
    }
}
