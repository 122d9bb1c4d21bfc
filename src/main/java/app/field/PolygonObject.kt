/*
 * Stores one mapped feature of a project with its survey points and closed flag.
 */
package app.field

data class PolygonObject(
    val objectId: Long = 0,
    val projectId: Long,
    val polygonType: MapFeature,
    val pointList: List<SurveyPoint> = emptyList(),
    val isClosedFlag: Boolean = false,
    val createdAtEpochMillis: Long,
    val isHidden: Boolean = false
) {
    /**
     * Path needs two points; every other type needs three.
     */
    fun hasEnoughPoints(): Boolean = pointList.size >= if (polygonType is MapFeature.Path) 2 else 3
}
