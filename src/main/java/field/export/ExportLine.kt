/*
 * A named open polyline, filled by the converter with longitude-first pairs.
 */
package field.export

data class ExportLine(
    val name: String,
    val line: List<Pair<Double, Double>>
)
