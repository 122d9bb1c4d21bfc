/*
 * Builds one small field project and runs it through each exporter, then reads the raw bytes back.
 * KML is parsed with a namespace-aware DOM parser. Shapefile sets are checked at fixed byte
 * offsets of the ESRI .shp/.shx and dBASE .dbf layouts. The TopXGun zip is unpacked and compared
 * with a fresh ShapefileExporter run. All expected file names derive from the title "North 2",
 * whose space becomes an underscore ("North_2").
 */
package export

import app.field.FieldProject
import app.field.GeoCoordinate
import app.field.MapFeature
import app.field.PolygonObject
import app.field.RtkMetadata
import app.field.SurveyPoint
import basic.TopXGunExporter
import com.pririlin.fields.domain.export.ExportPlacement
import com.pririlin.fields.model.RtkFixStatus
import export.kml.DjiBoundaryExporter
import export.kml.KmlExporter
import export.shapefile.ShapefileExporter
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.w3c.dom.Element

/** Each format's bytes from one small project: a boundary, an obstacle, a no-spray zone and a path. */
class ExportFormatsTest {

    private val project = smallProject(title = "North 2")

    @Test
    fun kmlHoldsBoundaryObstaclesNoSprayAndPathPlacemarks() {
        // single() fails the test unless exactly one file comes back.
        val file = KmlExporter().export(project).single()
        assertEquals("North_2.kml", file.name)
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(ByteArrayInputStream(file.bytes))
        // NodeList is not iterable, so it is mapped by index into Elements in document order.
        val placemarks = doc.getElementsByTagNameNS(KML, "Placemark").let { list ->
            (0 until list.length).map { list.item(it) as Element }
        }
        // Gives null when the placemark has no such child, as for the path's description.
        fun Element.text(tag: String) = getElementsByTagNameNS(KML, tag).item(0)?.textContent
        // The order is boundary, no-spray, obstacle, then path, not the order in which the project
        // holds obstacles and no-spray zones.
        assertEquals(listOf("Boundaries", "No-Spray Areas", "Obstacles", null), placemarks.map { it.text("description") })
        // getAttribute returns "" for a missing attribute, so the path placemark carries no id.
        assertEquals(listOf("layer.1", "layer.2", "layer.3", ""), placemarks.map { it.getAttribute("id") })
        // Longitude comes first, in the counter-clockwise input order, with the first vertex
        // repeated to close the ring.
        assertEquals("8.5,47.3 8.51,47.3 8.51,47.31 8.5,47.31 8.5,47.3", placemarks[0].text("coordinates"))
        assertEquals("Path 1", placemarks[3].text("name"))
        // The path is written as a LineString of just its two points, with no closing vertex.
        assertEquals("8.501,47.301 8.509,47.309", placemarks[3].getElementsByTagNameNS(KML, "LineString").let { (it.item(0) as Element).text("coordinates") })

        val dji = DjiBoundaryExporter(KmlExporter()).export(project).single()
        assertEquals("North_2-dji.kml", dji.name)
        // The DJI variant differs only in its file name; its bytes equal the plain KML.
        assertArrayEquals(file.bytes, dji.bytes)
    }

    @Test
    fun shapefileSetsReadBack() {
        val files = ShapefileExporter().export(project).associateBy { it.name }
        // Each set has five files (.shp, .shx, .dbf, .prj, .cpg), one set for the boundary and one
        // for the paths.
        assertEquals(
            listOf("shp", "shx", "dbf", "prj", "cpg").flatMap { listOf("North_2_Boundary.$it", "North_2-paths.$it") }.sorted(),
            files.keys.sorted()
        )
        assertEquals(ExportPlacement.DESTINATION_ROOT, files.getValue("North_2_Boundary.shp").placement)
        assertEquals(ExportPlacement.FIELD_FOLDER, files.getValue("North_2-paths.shp").placement)

        // One polygon record: the clockwise boundary, then the obstacle and no-spray holes.
        val shp = files.getValue("North_2_Boundary.shp").bytes
        val big = ByteBuffer.wrap(shp)
        val little = ByteBuffer.wrap(shp).order(ByteOrder.LITTLE_ENDIAN)
        // File code 9994 and file length in 16-bit words are big-endian; version 1000 and shape
        // type 5 (polygon) are little-endian.
        assertEquals(listOf(9994, shp.size / 2, 1000, 5), listOf(big.getInt(0), big.getInt(24), little.getInt(28), little.getInt(32)))
        // The bounding box Xmin at byte 36 is the westmost longitude.
        assertEquals(8.5, little.getDouble(36), 0.0)
        // The record header at 100 holds record number 1 and the content length in words, which
        // excludes the 100-byte file header and the 8-byte record header.
        assertEquals(listOf(1, (shp.size - 108) / 2), listOf(big.getInt(100), big.getInt(104)))
        // At 108 comes shape type 5, then 3 parts and 14 points: boundary 4+1, obstacle 4+1 and
        // triangle 3+1 after closing. The parts start at points 0, 5 and 10.
        assertEquals(listOf(5, 3, 14, 0, 5, 10), listOf(108, 144, 148, 152, 156, 160).map { little.getInt(it) })
        // Clockwise from (8.5, 47.3): the second vertex is (8.5, 47.31).
        assertEquals(listOf(8.5, 47.31), listOf(little.getDouble(180), little.getDouble(188)))

        val shx = ByteBuffer.wrap(files.getValue("North_2_Boundary.shx").bytes)
        // The .shx is 54 words (100-byte header plus one 8-byte entry). Its entry gives offset 50
        // words, byte 100, and the same content length as the .shp record.
        assertEquals(listOf(54, 50, big.getInt(104)), listOf(shx.getInt(24), shx.getInt(100), shx.getInt(104)))

        val dbf = files.getValue("North_2_Boundary.dbf").bytes
        val dbfLittle = ByteBuffer.wrap(dbf).order(ByteOrder.LITTLE_ENDIAN)
        // Version 3, one record, and a 97-byte header (32 + two 32-byte field descriptors +
        // terminator). The record is 265 bytes: deletion flag 1, ID 10, NAME 254.
        assertEquals(listOf(3, 1, 97, 265), listOf(dbf[0].toInt(), dbfLittle.getInt(4), dbfLittle.getShort(8).toInt(), dbfLittle.getShort(10).toInt()))
        assertEquals(listOf("ID", "NAME"), listOf(32, 64).map { String(dbf, it, 11).trimEnd('\u0000') })
        // The type byte sits at offset 11 of each descriptor: numeric ID, character NAME.
        assertEquals(listOf('N', 'C'), listOf(43, 75).map { dbf[it].toInt().toChar() })
        assertEquals(0x0D, dbf[96].toInt())
        // A space deletion flag, the ID right-aligned to "1", then NAME holding the title with its
        // space kept, plus "_1".
        assertEquals("          1North 2_1", String(dbf, 97, 20))
        assertEquals(97 + 265 + 1, dbf.size)
        // The size is the header plus one record plus the 0x1A end-of-file byte.
        assertEquals(0x1A, dbf.last().toInt())

        val paths = ByteBuffer.wrap(files.getValue("North_2-paths.shp").bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Shape type 3 (polyline) appears in the header and the record; there is one part of two
        // points.
        assertEquals(listOf(3, 3, 1, 2), listOf(32, 108, 144, 148).map { paths.getInt(it) })
        // NAME starts at 108 (97 + flag + 10-byte ID) and is space-padded to 254.
        assertEquals("Path 1", String(files.getValue("North_2-paths.dbf").bytes, 108, 254).trim())
        assertEquals("UTF-8", String(files.getValue("North_2-paths.cpg").bytes))
        assertTrue(String(files.getValue("North_2-paths.prj").bytes).startsWith("GEOGCS[\"GCS_WGS_1984\""))
    }

    @Test
    fun topXGunZipOpensWithTheShapefileSets() {
        val file = TopXGunExporter().export(project).single()
        assertEquals("North_2-topxgun.zip", file.name)
        val entries = mutableMapOf<String, ByteArray>()
        // generateSequence stops when nextEntry returns null; readBytes reads only the current
        // entry.
        ZipInputStream(ByteArrayInputStream(file.bytes)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes() }
        }
        val shapefiles = ShapefileExporter().export(project)
        // The map keeps insertion order, so the zip's entry order must match the exporter's file
        // order.
        assertEquals(shapefiles.map { it.name }, entries.keys.toList())
        // .dbf entries are checked by name only; all other entries must match byte for byte.
        shapefiles.filter { !it.name.endsWith(".dbf") }.forEach { assertArrayEquals(it.bytes, entries[it.name]) }
    }

    companion object {
        /**
         * Elements are looked up by this namespace because the parser is namespace-aware.
         */
        private const val KML = "http://www.opengis.net/kml/2.2"

        /**
         * Coordinates are given as longitude, latitude pairs; an odd count makes the destructuring
         * throw. Points are numbered in order and get fixed RTK fix values.
         */
        fun shape(type: MapFeature, vararg lonLat: Double, closed: Boolean = true) = PolygonObject(
            projectId = 1L,
            polygonType = type,
            pointList = lonLat.toList().chunked(2).mapIndexed { i, (lon, lat) ->
                SurveyPoint(
                    polygonObjectId = 0L, coordinate = GeoCoordinate(lat, lon, null, null),
                    timestampEpochMillis = 0L, rtkStatus = RtkFixStatus.FIX, horizontalAccuracyMeters = 0.02,
                    verticalAccuracyMeters = 0.03, headingDegrees = 0.0, gimbalPitchDegrees = -90.0,
                    sequenceNumber = i, rtkProvider = "test"
                )
            },
            isClosedFlag = closed,
            createdAtEpochMillis = 0L
        )

        /** Boundary counter-clockwise; a square obstacle, a triangular no-spray zone and one path inside. */
        fun smallProject(title: String) = FieldProject(
            id = 1L,
            title = title,
            createdAtEpochMillis = 0L,
            rtkMetadata = RtkMetadata("NTRIP", "MOUNT"),
            boundary = shape(MapFeature.Boundary, 8.5, 47.3, 8.51, 47.3, 8.51, 47.31, 8.5, 47.31),
            obstacles = listOf(shape(MapFeature.Obstacle(1), 8.502, 47.302, 8.503, 47.302, 8.503, 47.303, 8.502, 47.303)),
            noSprayZones = listOf(shape(MapFeature.NoSpray(1), 8.505, 47.305, 8.506, 47.305, 8.506, 47.306)),
            paths = listOf(shape(MapFeature.Path(1), 8.501, 47.301, 8.509, 47.309)),
            activeObjectId = 0L,
            isSaved = true
        )
    }
}
