/*
 * A named closed ring, filled by the converter with longitude-first pairs.
 */
package field.export

data class ExportRing(
    val name: String,
    val ring: List<Pair<Double, Double>>
)
