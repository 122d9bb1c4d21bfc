package export.shapefile

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Utility for building ESRI Shapefile .shp and .shx files from scratch.
 */
object ShapefileBuilder {

    /** Shape type for Polygon. */
    const val POLYGON_TYPE = 5

    /** Shape type for Polyline. */
    const val POLYLINE_TYPE = 3

    /** File code stamped into every shapefile header. */
    const val FILE_CODE = 9994

    /** Format version stamped into every shapefile header. */
    const val VERSION = 1000

    /**
     * Builds both the .shp (geometry) and .shx (index) file data.
     *
     * @param recordContents List of raw record content (type field + geometry data) per record.
     * @param boundingBox The bounding box of all geometry in the file.
     * @param shapeType The shape type constant (POLYGON_TYPE or POLYLINE_TYPE).
     * @return The .shp and .shx file data.
     */
    fun buildShpAndShx(
        recordContents: List<ByteArray>,
        boundingBox: BBox,
        shapeType: Int
    ): ShpShx {
        val xmin = boundingBox.minX
        val ymin = boundingBox.minY
        val xmax = boundingBox.maxX
        val ymax = boundingBox.maxY

        // --- Build .shp and .shx record data (without file headers) ---
        val recordDataOutput = ByteArrayOutputStream()
        val shxDataOutput = ByteArrayOutputStream()

        // Offset of the next record in 16-bit words; records start after the 50-word header
        var currentOffsetWords = 50

        // Record numbers are 1-based. Offsets and lengths are counted in 16-bit words.
        for ((index, record) in recordContents.withIndex()) {
            val recNum = index + 1

            // Records from buildRecord have even byte sizes, so halving loses nothing. Example:
            // one 5-point ring is 128 bytes, so 64 words.
            val contentLength = record.size / 2 // in 16-bit words

            // Record header: 8 bytes — big-endian
            val recordHeader = ByteBuffer.allocate(8)
                .order(ByteOrder.BIG_ENDIAN)
                .putInt(recNum)
                .putInt(contentLength)
            recordDataOutput.write(recordHeader.array())

            // Record content
            recordDataOutput.write(record)

            // SHX record: 8 bytes — big-endian offset (words), content length (words)
            val indexRecord = ByteBuffer.allocate(8)
                .order(ByteOrder.BIG_ENDIAN)
                .putInt(currentOffsetWords)
                .putInt(contentLength)
            // The first record sits at word 50. A 64-word record moves the next offset to 50 + 64
            // + 4 = 118.
            shxDataOutput.write(indexRecord.array())

            // 4 words of record header plus the content
            currentOffsetWords += contentLength + 4
        }

        // shpFileLengthWords below equals the final currentOffsetWords.
        val shpData = recordDataOutput.toByteArray()

        // --- Build shared main file header ---
        // File length in 16-bit words: 50 header words (100 bytes) + record headers and contents
        val shpFileLengthWords = 50 + recordContents.sumOf { it.size / 2 + 4 }
        // Each .shx entry is 4 words (8 bytes), plus 50 header words
        val shxFileLengthWords = recordContents.size * 4 + 50

        // Build main file headers for .shp and .shx from scratch
        val shpHeader = buildShpHeader(shpFileLengthWords, xmin, ymin, xmax, ymax, shapeType)
        // The two headers differ only in file length. Both carry the caller's bounding box and
        // shape type.
        val shxHeader = buildShpHeader(shxFileLengthWords, xmin, ymin, xmax, ymax, shapeType)

        // --- Assemble .shp ---
        val shpOutput = ByteArrayOutputStream()
        shpOutput.write(shpHeader)
        shpOutput.write(shpData)

        // --- Assemble .shx ---
        val shxOutput = ByteArrayOutputStream()
        shxOutput.write(shxHeader)
        shxOutput.write(shxDataOutput.toByteArray())

        return ShpShx(
            shp = shpOutput.toByteArray(),
            shx = shxOutput.toByteArray()
        )
    }

    /**
     * Builds the 100-byte main file header for a .shp or .shx file.
     */
    fun buildShpHeader(
        fileLengthWords: Int,
        xmin: Double, ymin: Double, xmax: Double, ymax: Double,
        shapeType: Int
    ): ByteArray {
        // The buffer starts big-endian. File code and length are big-endian, and everything from
        // byte 28 on is little-endian, so the order switch must stay after the length.
        val header = ByteBuffer.allocate(100)
        header.order(ByteOrder.BIG_ENDIAN)

        // Bytes 0-3: File Code (big-endian int)
        header.putInt(FILE_CODE)

        // Bytes 4-23: Unused (zeros)
        for (i in 0 until 5) {
            // Five zero ints fill the 20 unused bytes 4-23.
            header.putInt(0)
        }

        // Bytes 24-27: File Length (big-endian int, in 16-bit words)
        header.putInt(fileLengthWords)

        // Bytes 28-31: Version (little-endian int)
        header.order(ByteOrder.LITTLE_ENDIAN)
        header.putInt(VERSION)

        // Bytes 32-35: Shape Type (little-endian int)
        header.putInt(shapeType)

        // Bytes 36-67: Bounding Box (little-endian doubles)
        header.putDouble(xmin)
        header.putDouble(ymin)
        header.putDouble(xmax)
        header.putDouble(ymax)

        // Bytes 68-99: Z and M range — zeros (2D data)
        header.putDouble(0.0)
        header.putDouble(0.0)
        header.putDouble(0.0)
        header.putDouble(0.0)

        return header.array()
    }

    /**
     * Builds a single Polygon shape record content.
     * In this simplified format each record contains one polygon with one or more rings.
     *
     * @param parts List of rings; each ring is a list of (x, y) pairs.
     * @return Byte array containing the record content (shape type + geometry data).
     */
    fun buildPolygonRecord(parts: List<List<Pair<Double, Double>>>): ByteArray {
        return buildRecord(POLYGON_TYPE, parts)
    }

    /**
     * Builds a single Polyline shape record content with one part.
     *
     * @param line The polyline as a list of (x, y) pairs.
     * @return Byte array containing the record content.
     */
    fun buildPolylineRecord(line: List<Pair<Double, Double>>): ByteArray {
        // A polyline record always holds exactly one part.
        return buildRecord(POLYLINE_TYPE, listOf(line))
    }

    /**
     * Builds the record content for a multi-part shape of the given type.
     *
     * @param shapeType The shape type constant.
     * @param parts List of parts; each part is a list of (x, y) pairs.
     * @return Byte array containing the record content.
     */
    fun buildRecord(shapeType: Int, parts: List<List<Pair<Double, Double>>>): ByteArray {
        // Empty parts, or parts with no points, make minOf throw NoSuchElementException.
        val allPoints = parts.flatten()
        val numParts = parts.size
        val numPoints = allPoints.size

        // Compute bounding box for this record
        val recXMin = allPoints.minOf { it.first }
        val recXMax = allPoints.maxOf { it.first }
        val recYMin = allPoints.minOf { it.second }
        val recYMax = allPoints.maxOf { it.second }

        // Example: one ring of 5 points needs 44 + 4 + 80 = 128 bytes.
        val buffer = ByteBuffer.allocate(
            4 + 32 + 4 + 4 + // ShapeType + BoundingBox + NumParts + NumPoints
            numParts * 4 +   // Parts array
            numPoints * 16   // Points (2 doubles per point)
        )
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        buffer.putInt(shapeType)

        // Bounding box of this record
        buffer.putDouble(recXMin)
        // The box is written as xmin, ymin, xmax, ymax.
        buffer.putDouble(recYMin)
        buffer.putDouble(recXMax)
        buffer.putDouble(recYMax)

        // NumParts & NumPoints
        buffer.putInt(numParts)
        buffer.putInt(numPoints)

        // Parts array: index of first point for each part
        var offset = 0
        for (part in parts) {
            // Each entry is the index of the part's first point in the flattened point list. Rings
            // of 5 and 4 points give 0 and 5.
            buffer.putInt(offset)
            offset += part.size
        }

        // Points array (interleaved x, y for each vertex)
        for (part in parts) {
            for (point in part) {
                buffer.putDouble(point.first)
                buffer.putDouble(point.second)
            }
        }

        return buffer.array()
    }

    /**
     * Computes the bounding box of a list of points.
     */
    fun computeBounds(points: List<Pair<Double, Double>>): BBox {
        // An empty list throws NoSuchElementException.
        return BBox(
            minX = points.minOf { it.first },
            minY = points.minOf { it.second },
            maxX = points.maxOf { it.first },
            maxY = points.maxOf { it.second }
        )
    }

    /**
     * Reorders polygon ring vertices to the requested winding direction.
     *
     * @param ring The ring to potentially reverse.
     * @param isClockwise The desired winding direction.
     * @return The ring with correct winding order.
     */
    fun orientRing(ring: List<Pair<Double, Double>>, isClockwise: Boolean): List<Pair<Double, Double>> {
        // Compute signed area (shoelace formula) over consecutive vertex pairs
        var signedArea = 0.0
        // The closing edge from the last vertex back to the first counts only when the ring
        // repeats its first vertex at the end. The sum is twice the area, and only its sign is
        // used.
        for ((current, next) in ring.zipWithNext()) {
            val (x1, y1) = current
            val (x2, y2) = next
            signedArea += x1 * y2 - x2 * y1
        }

        // A negative sum means clockwise in a y-up plane. A zero sum (degenerate ring, or fewer
        // than two points) counts as counter-clockwise, so asking for clockwise reverses it.
        val ringIsClockwise = signedArea < 0
        return if (ringIsClockwise != isClockwise) {
            ring.reversed()
        } else {
            ring
        }
    }

    /**
     * The bounding box of the shapefile.
     */
    data class BBox(
        val minX: Double,
        val minY: Double,
        val maxX: Double,
        val maxY: Double
    )

    /**
     * The result of [buildShpAndShx].
     */
    data class ShpShx(
        val shp: ByteArray,
        val shx: ByteArray
    )
}
