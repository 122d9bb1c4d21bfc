/*
 * Turns a FieldProject into the file list of a shapefile export. The project is converted twice,
 * into one field and into a list of lines. The field always yields a boundary file set, and the
 * lines yield a second set only when that list is not empty. Each set is five files sharing one
 * base name, built by buildFileSet from ShpShx geometry, DBF bytes and the shared .prj and .cpg
 * bytes.
 */
package export.shapefile

import com.pririlin.fields.domain.export.ExportPlacement
import com.pririlin.fields.model.ExportFormat
import app.field.FieldProject
import export.ExportFile
import export.Exporter
import field.export.ExportFileUtils
import field.export.ProjectExportConverter

/**
 * Builds DJI shapefile export files from a [FieldProject].
 *
 * Output: two independent shapefiles — the field boundary and, if there are any, the paths.
 */
class ShapefileExporter @javax.inject.Inject constructor() : Exporter {

    override val format         = ExportFormat.DJI_OPERATION

    override fun export(project: FieldProject): List<ExportFile> {
        val field = ProjectExportConverter.convert(project)
        val lines = ProjectExportConverter.toLines(project)

        val baseName = ExportFileUtils.sanitizeName(project.title)
        return buildList {

            // ── Shapefile 1: Field boundary ──────────────────────────────────
            val boundaryName = "${baseName}_Boundary"
            val boundaryRecords = ShapefileParts.boundaryRecords(field)
            // The DBF text comes from the raw project title with _1 appended, not from the
            // sanitized base name used for file names.
            val boundaryDbf = ShapefileParts.boundaryDbf("${project.title}_1")
            buildFileSet(boundaryName, boundaryRecords, boundaryDbf)
                .forEach { (name, bytes) ->
                    add(ExportFile(name, bytes, MIME_TYPE, placement = ExportPlacement.DESTINATION_ROOT))
                }

            // ── Shapefile 2: Individual path records ─────────────────────────
            if (lines.isNotEmpty()) {
                val pathRecords = ShapefileParts.pathRecords(lines)
                val pathDbf = ShapefileParts.pathDbf(lines.map { it.name })
                val pathName = "$baseName-paths"
                // Path files pass only name and bytes, so they take ExportFile's defaults rather
                // than MIME_TYPE and root placement.
                buildFileSet(pathName, pathRecords, pathDbf)
                    .forEach { (name, bytes) -> add(ExportFile(name, bytes)) }
            }
        }
    }

    /**
     * Returns .shp, .shx, .dbf, .prj and .cpg in that order, each named as the given name plus its
     * extension.
     */
    fun buildFileSet(
        name: String,
        result: ShapefileBuilder.ShpShx,
        dbfBytes: ByteArray
    ): List<Pair<String, ByteArray>> = listOf(
        "$name.shp" to result.shp,
        "$name.shx" to result.shx,
        "$name.dbf" to dbfBytes,
        "$name.prj" to ShapefileParts.prjBytes(),
        "$name.cpg" to ShapefileParts.cpgBytes()
    )

    companion object {
        const val MIME_TYPE = "DJI/ShapeFile"
    }
}
