/*
 * Holds a field's boundary, obstacle, no-spray and path polygons with export history. The shape
 * lists join them boundary first and drop hidden ones. The lookups return the active shape only
 * while it is visible, has no points and is of the requested type.
 */
package app.field

data class FieldProject(
  val id: Long = 0L,
  val title: String,
  val createdAtEpochMillis: Long,
  val rtkMetadata: RtkMetadata,
  val boundary: PolygonObject,
  val obstacles: List<PolygonObject> = emptyList(),
  val noSprayZones: List<PolygonObject> = emptyList(),
  val paths: List<PolygonObject> = emptyList(),
  val exportHistory: List<ExportRecord> = emptyList(),
  val activeObjectId: Long,
  val isSaved: Boolean = false,
) {
  val allShapes: List<PolygonObject>
    get() = listOf(boundary) + obstacles + noSprayZones + paths

  val enabledShapes: List<PolygonObject>
    get() = allShapes.filter { !it.isHidden }

  /**
   * Each count is the list size plus one, so two zones give 3 and an empty list gives 1.
   */
  val noSprayZoneCount: Int get() = noSprayZones.size + 1
  val obstacleCount: Int get() = obstacles.size + 1
  val pathCount: Int get() = paths.size + 1

  fun findActiveEmptyNoSprayZone(): PolygonObject? {
    // find returns the first match, so if the boundary shares an objectId with another shape, the
    // boundary is chosen.
    val candidate = allShapes.find { it.objectId == activeObjectId }
    return candidate?.takeIf { it.polygonType is MapFeature.NoSpray && !it.isHidden && it.pointList.isEmpty() }
  }

  fun findActiveEmptyObstacle(): PolygonObject? {
    val candidate = allShapes.find { it.objectId == activeObjectId }
    return candidate?.takeIf { it.polygonType is MapFeature.Obstacle && !it.isHidden && it.pointList.isEmpty() }
  }
}
