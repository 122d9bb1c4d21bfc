/*
 * Identifies the field boundary or an indexed obstacle, no-spray zone or path, and builds its
 * display label.
 */
package app.field

/** Map annotation or boundary feature. */
sealed class MapFeature {
    data object Boundary : MapFeature()
    data class Obstacle(val index: Int) : MapFeature()
    data class NoSpray(val index: Int) : MapFeature()
    data class Path(val index: Int) : MapFeature()

    /**
     * Obstacle(2) yields "Obstacle 2".
     */
    fun describe(): String = when (this) {
        Boundary -> "Field Boundary"
        is Obstacle -> "Obstacle $index"
        is NoSpray -> "No-Spray Zone $index"
        is Path -> "Path $index"
    }
}
