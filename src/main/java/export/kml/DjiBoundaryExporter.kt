/*
 * Wraps the KML export: it runs the injected KmlExporter and returns each file with the same
 * bytes, renamed so that the ".kml" ending becomes "-dji.kml".
 */
package export.kml

import com.pririlin.fields.domain.export.InvalidGeometryException
import com.pririlin.fields.model.ExportFormat
import export.ExportFile
import export.Exporter
import javax.inject.Inject
import app.field.FieldProject

/** Reuses the KML output and renames each file with a "-dji" suffix. */
class DjiBoundaryExporter @Inject constructor(
    private val kmlExporter: KmlExporter
) : Exporter {
    override val format: ExportFormat = ExportFormat.DJI_BOUNDARY

    @Throws(InvalidGeometryException::class)
    override fun export(project: FieldProject): List<ExportFile> {
        return kmlExporter.export(project).map { file ->
            require(file.name.endsWith(".kml")) {
                "Expected a .kml file from KmlExporter, got ${file.name}"
            }
            ExportFile(
                name = file.name.removeSuffix(".kml") + "-dji.kml",
                bytes = file.bytes
            )
        }
    }
}
