/*
 * Turns a FieldProject into export models: the boundary, obstacles and no-spray zones become
 * closed rings, and the paths become open lines. Every coordinate is emitted as a (longitude,
 * latitude) pair. Any shape with too few points or a NaN coordinate makes the whole conversion
 * throw InvalidGeometryException rather than being skipped.
 */
package field.export

import app.field.FieldProject
import app.field.PolygonObject
import com.pririlin.fields.domain.export.InvalidGeometryException

object ProjectExportConverter {
    fun convert(project: FieldProject): ExportField {
        val boundary = project.boundary.toClosedCoordinates()
            ?: throw InvalidGeometryException("Field Boundary has invalid or missing geometry.")
        return ExportField(
            name = "Field Boundary",
            boundary = boundary,
            obstacles = project.obstacles.map { it.toExportRing() },
            noSprayZones = project.noSprayZones.map { it.toExportRing() }
        )
    }

    /**
     * Paths are kept open, so a path with only two points is accepted here.
     */
    fun toLines(project: FieldProject): List<ExportLine> =
        project.paths.map { path ->
            ExportLine(
                name = path.polygonType.describe(),
                line = path.toPolyline() ?: throw InvalidGeometryException(
                    "${path.polygonType.describe()} has invalid or missing geometry."
                )
            )
        }

    fun PolygonObject.toPolyline(): List<Pair<Double, Double>>? {
        if (pointList.size < 2) return null
        val points = pointList.map { point ->
            val latitude = point.coordinate.latitude
            val longitude = point.coordinate.longitude
            // Because map is inline, this return exits toPolyline itself with null, not just the
            // lambda.
            if (latitude.isNaN() || longitude.isNaN()) return null
            longitude to latitude
        }
        return points
    }

    fun PolygonObject.toExportRing(): ExportRing {
        val points = toClosedCoordinates()
            ?: throw InvalidGeometryException(
                "${polygonType.describe()} has invalid or missing geometry."
            )
        return ExportRing(
            name = polygonType.describe(),
            ring = points
        )
    }

    fun PolygonObject.toClosedCoordinates(): List<Pair<Double, Double>>? {
        // Fewer than three points cannot enclose an area, so the shape is treated as invalid.
        if (pointList.size < 3) return null
        val ring = pointList.map { point ->
            val latitude = point.coordinate.latitude
            val longitude = point.coordinate.longitude
            if (latitude.isNaN() || longitude.isNaN()) return null
            longitude to latitude
        }
        // The ring is closed only when needed: A,B,C becomes A,B,C,A, while A,B,C,A stays
        // unchanged.
        return if (ring.first() == ring.last()) ring else ring + ring.first()
    }
}
