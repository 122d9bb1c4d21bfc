/*
 * Holds a field's boundary, obstacle rings and no-spray rings as longitude-first coordinate pairs.
 */
package field.export

data class ExportField(
    val name: String,
    val boundary: List<Pair<Double, Double>>,
    val obstacles: List<ExportRing>,
    val noSprayZones: List<ExportRing> = emptyList(),
)
