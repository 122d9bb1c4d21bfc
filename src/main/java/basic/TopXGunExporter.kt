package basic

import app.field.FieldProject
import com.pririlin.fields.domain.export.InvalidGeometryException
import com.pririlin.fields.model.ExportFormat
import export.ExportFile
import export.Exporter
import export.shapefile.ShapefileExporter
import field.export.ExportFileUtils
import java.io.ByteArrayOutputStream
import java.util.zip.ZipOutputStream
import javax.inject.Inject

/**
 * The TopXGun export: the project's shapefile sets (boundary with its obstacle and no-spray holes,
 * and the paths if any) packed into one zip file.
 */
class TopXGunExporter @Inject constructor() : Exporter {
    override val format: ExportFormat = ExportFormat.TOPXGUN

    @Throws(InvalidGeometryException::class)
    override fun export(project: FieldProject): List<ExportFile> {
        val output = ByteArrayOutputStream()
        ZipOutputStream(output).use { zip ->
            ShapefileExporter().export(project).forEach { file ->
                ExportFileUtils.writeZipEntry(zip, file.name, file.bytes)
            }
        }
        val fileName = "${ExportFileUtils.sanitizeName(project.title)}-topxgun.zip"
        return listOf(ExportFile(fileName, output.toByteArray(), "application/zip"))
    }
}
