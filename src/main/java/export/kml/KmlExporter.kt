/*
 * Builds one KML document in memory for a project and returns it as a single UTF-8 file. The
 * project is converted into a field (boundary, no-spray zones and obstacles) and a list of lines.
 * The XML is then written from top to bottom: the header, the layer schema, the boundary
 * placemark, one multi-polygon placemark for each non-empty zone list, and one line placemark for
 * each line. Every helper appends to the same StringBuilder, so the order of the calls is the
 * order of the elements in the output, and every written line ends with CRLF.
 */
package export.kml

import com.pririlin.fields.domain.export.InvalidGeometryException
import com.pririlin.fields.model.ExportFormat
import export.ExportFile
import export.Exporter
import field.export.ExportField
import field.export.ExportFileUtils
import field.export.ExportLine
import field.export.ExportRing
import field.export.ProjectExportConverter
import javax.inject.Inject
import app.field.FieldProject

class KmlExporter @Inject constructor() : Exporter {
    override val format: ExportFormat = ExportFormat.XAG

    @Throws(InvalidGeometryException::class)
    override fun export(project: FieldProject): List<ExportFile> {
        val exportField = ProjectExportConverter.convert(project)
        val lines = ProjectExportConverter.toLines(project)
        val builder = StringBuilder()
        builder.append("<?xml version='1.0' encoding='utf-8'?>").append("\r\n")
        builder.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\">").append("\r\n")
        builder.append(" <Document id=\"root_doc\">").append("\r\n")
        // The schema must come before the placemarks, whose SchemaData refers to it as "#layer".
        appendSchema(builder)

        // Layer ids are numbered consecutively; empty layers are skipped
        var layerId = 1
        // The boundary is always layer.1. For a project with obstacles but no no-spray zones, the
        // obstacle layer becomes layer.2 and no layer.3 is written.
        appendBoundaryPlacemark(builder, layerId++, project.title, exportField)
        if (exportField.noSprayZones.isNotEmpty()) {
            appendLayerMultiGeometry(
                builder,
                layerId++,
                project.title,
                noSprayLayer,
                exportField.noSprayZones
            )
        }
        if (exportField.obstacles.isNotEmpty()) {
            appendLayerMultiGeometry(
                builder,
                layerId++,
                project.title,
                obstacleLayer,
                exportField.obstacles
            )
        }
        // Lines are written after all layer placemarks, each as its own placemark without an id or
        // schema data.
        lines.forEach { line ->
            appendObstaclePlacemark(builder, line)
        }

        builder.append(" </Document>").append("\r\n")
        builder.append("</kml>").append("\r\n")

        // The file name comes from the sanitized title, while the placemark names inside use the
        // XML-escaped title.
        val fileName = "${ExportFileUtils.sanitizeName(project.title)}.kml"
        // The explicit UTF-8 encoding matches the encoding declared in the XML header.
        return listOf(ExportFile(fileName, builder.toString().toByteArray(Charsets.UTF_8)))
    }

    private fun appendSchema(builder: StringBuilder) {
        builder.append("  <Schema id=\"layer\" name=\"layer\">").append("\r\n")
        builder.append("   <SimpleField name=\"type\" type=\"string\"/>").append("\r\n")
        builder.append("   <SimpleField name=\"visualType\" type=\"string\"/>").append("\r\n")
        builder.append("  </Schema>").append("\r\n")
    }

    private fun appendBoundaryPlacemark(
        builder: StringBuilder,
        id: Int,
        projectTitle: String,
        exportField: ExportField
    ) {
        appendLayerPlacemarkHeader(
            builder,
            id,
            projectTitle,
            "Boundaries",
            "boundary",
            "BOUNDARY"
        )
        // Only an outer boundary is written; the boundary polygon gets no inner rings.
        builder.append("   <Polygon>").append("\r\n")
        appendLinearRing(builder, "outerBoundaryIs", exportField.boundary, "    ")
        builder.append("   </Polygon>").append("\r\n")
        builder.append("  </Placemark>").append("\r\n")
    }

    private fun appendLayerMultiGeometry(
        builder: StringBuilder,
        id: Int,
        projectTitle: String,
        layer: KmlLayer,
        rings: List<ExportRing>
    ) {
        appendLayerPlacemarkHeader(
            builder,
            id,
            projectTitle,
            layer.description,
            layer.type,
            layer.visualType
        )
        builder.append("   <MultiGeometry>").append("\r\n")
        // Each ring becomes a separate Polygon inside one MultiGeometry, so all zones of one kind
        // share a single placemark, name and style.
        rings.forEach { ring ->
            builder.append("    <Polygon>").append("\r\n")
            appendLinearRing(builder, "outerBoundaryIs", ring.ring, "     ")
            builder.append("    </Polygon>").append("\r\n")
        }
        builder.append("   </MultiGeometry>").append("\r\n")
        builder.append("  </Placemark>").append("\r\n")
    }

    /**
     * Writes the opening Placemark with id "layer.<id>", the escaped project title as its name, an
     * outline-only style and the type and visualType schema values. It leaves the Placemark open,
     * so every caller must append its geometry and then "</Placemark>".
     */
    private fun appendLayerPlacemarkHeader(
        builder: StringBuilder,
        id: Int,
        projectTitle: String,
        description: String,
        type: String,
        visualType: String
    ) {
        builder.append("  <Placemark id=\"layer.$id\">").append("\r\n")
        builder.append("   <name>${escapeXml(projectTitle)}</name>").append("\r\n")
        builder.append("   <description>$description</description>").append("\r\n")
        builder.append("   <Style>").append("\r\n")
        builder.append("    <LineStyle>").append("\r\n")
        builder.append("     <color>ff0000ff</color>").append("\r\n")
        builder.append("    </LineStyle>").append("\r\n")
        builder.append("    <PolyStyle>").append("\r\n")
        // A fill of 0 draws the polygons as outlines only.
        builder.append("     <fill>0</fill>").append("\r\n")
        builder.append("    </PolyStyle>").append("\r\n")
        builder.append("   </Style>").append("\r\n")
        builder.append("   <ExtendedData>").append("\r\n")
        builder.append("    <SchemaData schemaUrl=\"#layer\">").append("\r\n")
        builder.append("     <SimpleData name=\"type\">$type</SimpleData>").append("\r\n")
        builder.append("     <SimpleData name=\"visualType\">$visualType</SimpleData>").append("\r\n")
        builder.append("    </SchemaData>").append("\r\n")
        builder.append("   </ExtendedData>").append("\r\n")
    }

    private fun appendObstaclePlacemark(builder: StringBuilder, line: ExportLine) {
        builder.append("  <Placemark>").append("\r\n")
        builder.append("   <name>${escapeXml(line.name)}</name>").append("\r\n")
        builder.append("   <Style>").append("\r\n")
        builder.append("    <LineStyle>").append("\r\n")
        builder.append("     <color>fff6823b</color>").append("\r\n")
        builder.append("    </LineStyle>").append("\r\n")
        builder.append("   </Style>").append("\r\n")
        builder.append("   <LineString>").append("\r\n")
        builder.append("    <coordinates>")
        // Points are joined with single spaces. For example, [(13.4, 52.5), (13.5, 52.6)] gives
        // "13.4,52.5 13.5,52.6", and an empty line gives an empty coordinates element.
        builder.append(line.line.joinToString(" ") { pairToLineCoordinate(it) })
        builder.append("</coordinates>").append("\r\n")
        builder.append("   </LineString>").append("\r\n")
        builder.append("  </Placemark>").append("\r\n")
    }

    /**
     * Writes an element named by tagName around one LinearRing. The indent prefixes the outer tag,
     * and each nested level adds one space. Points are written exactly in list order, and no
     * closing point is appended.
     */
    private fun appendLinearRing(
        builder: StringBuilder,
        tagName: String,
        points: List<Pair<Double, Double>>,
        indent: String
    ) {
        builder.append("$indent<$tagName>").append("\r\n")
        builder.append("$indent <LinearRing>").append("\r\n")
        builder.append("$indent  <coordinates>")
        builder.append(points.joinToString(" ") { pairToRingCoordinate(it) })
        builder.append("</coordinates>").append("\r\n")
        builder.append("$indent </LinearRing>").append("\r\n")
        builder.append("$indent</$tagName>").append("\r\n")
    }

    private fun pairToRingCoordinate(pair: Pair<Double, Double>): String {
        // The pair is read as (east, north) and written in that order, east first.
        val (east, north) = pair
        return formatCoordinate(east, north)
    }

    private fun pairToLineCoordinate(pair: Pair<Double, Double>): String {
        val (east, north) = pair
        return formatCoordinate(east, north)
    }

    private fun formatCoordinate(east: Double, north: Double): String {
        return "${formatNumber(east)},${formatNumber(north)}"
    }

    /**
     * Uses Double.toString, so 13.0 is written as "13.0" with no rounding applied.
     */
    private fun formatNumber(value: Double): String {
        return value.toString()
    }

    /**
     * Ampersands must be replaced first; replacing them later would turn "<" into "&amp;lt;"
     * instead of "&lt;".
     */
    private fun escapeXml(input: String): String {
        // For example, the title "A&B <1>" becomes "A&amp;B &lt;1&gt;".
        return input
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }

    /**
     * Holds the text values for one zone layer's placemark: the description element and the two
     * schema fields.
     */
    data class KmlLayer(
        val description: String,
        val type: String,
        val visualType: String
    )

    /**
     * Fixed layer definitions for no-spray zones and obstacles. Both layers get the same header
     * style and differ only in these values.
     */
    companion object {
        val noSprayLayer = KmlLayer(
            description = "No-Spray Areas",
            type = "nospray",
            visualType = "BOUNDARY"
        )

        val obstacleLayer = KmlLayer(
            description = "Obstacles",
            type = "obstacle",
            visualType = "OBSTACLE"
        )
    }
}
