package export.shapefile

import field.export.ExportField
import field.export.ExportLine
import java.io.ByteArrayOutputStream

/**
 * The parts of a shapefile set that [ShapefileExporter] asks for: geometry records (.shp/.shx),
 * attributes (.dbf), the projection (.prj) and the text encoding (.cpg). Coordinates are WGS 84
 * longitude, latitude pairs.
 */
object ShapefileParts {

    private const val ID_FIELD = "ID"
    private const val ID_LENGTH = 10
    private const val NAME_FIELD = "NAME"
    private const val NAME_LENGTH = 254

    private const val WGS84_WKT =
        "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]]," +
            "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]"

    /**
     * One polygon record: the boundary as its clockwise outer ring, each obstacle and no-spray zone
     * as a counter-clockwise hole.
     */
    fun boundaryRecords(field: ExportField): ShapefileBuilder.ShpShx {
        val parts = listOf(ShapefileBuilder.orientRing(field.boundary, isClockwise = true)) +
            (field.obstacles + field.noSprayZones).map {
                ShapefileBuilder.orientRing(it.ring, isClockwise = false)
            }
        return ShapefileBuilder.buildShpAndShx(
            listOf(ShapefileBuilder.buildPolygonRecord(parts)),
            ShapefileBuilder.computeBounds(parts.flatten()),
            ShapefileBuilder.POLYGON_TYPE
        )
    }

    /** One polyline record per path, in the given order. */
    fun pathRecords(lines: List<ExportLine>): ShapefileBuilder.ShpShx =
        ShapefileBuilder.buildShpAndShx(
            lines.map { ShapefileBuilder.buildPolylineRecord(it.line) },
            ShapefileBuilder.computeBounds(lines.flatMap { it.line }),
            ShapefileBuilder.POLYLINE_TYPE
        )

    fun boundaryDbf(name: String): ByteArray = buildDbf(listOf(name))

    fun pathDbf(names: List<String>): ByteArray = buildDbf(names)

    fun prjBytes(): ByteArray = WGS84_WKT.toByteArray(Charsets.US_ASCII)

    fun cpgBytes(): ByteArray = "UTF-8".toByteArray(Charsets.US_ASCII)

    /** One record per name: ID (1-based, numeric) and NAME (UTF-8 text). */
    private fun buildDbf(names: List<String>): ByteArray {
        val output = ByteArrayOutputStream()
        // 32-byte file header, one 32-byte descriptor per field, then the 0x0D terminator.
        val headerSize = 32 + 2 * 32 + 1
        // Every record starts with the deletion flag byte.
        val recordSize = 1 + ID_LENGTH + NAME_LENGTH
        DbfWriter.writeHeader(output, names.size, headerSize, recordSize)
        DbfWriter.writeNumericField(output, ID_FIELD, ID_LENGTH, 0)
        DbfWriter.writeCharField(output, NAME_FIELD, NAME_LENGTH)
        output.write(0x0D)
        names.forEachIndexed { index, name ->
            output.write(' '.code)
            output.write(DbfWriter.formatNumber((index + 1).toDouble(), ID_LENGTH, 0))
            output.write(DbfWriter.encodePadded(name, NAME_LENGTH))
        }
        output.write(0x1A)
        return output.toByteArray()
    }
}
