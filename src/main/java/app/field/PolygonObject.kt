/*
 * Stores one mapped feature of a project with its survey points and closed flag.
 */
package app.field

data class PolygonObject(
    val id: Long = 0,
    val projectId: Long,
    val type: MapFeature,
    val points: List<SurveyPoint> = emptyList(),
    val closed: Boolean = false,
    val createdAtEpochMillis: Long
) {
    /**
     * Path2 needs two points; every other type needs three.
     */
    fun hasEnoughPoints(): Boolean = points.size >= if (type is MapFeature.Path2) 2 else 3
}
