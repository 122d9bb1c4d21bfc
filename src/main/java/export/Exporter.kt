package export

import app.field.FieldProject

import com.pririlin.fields.domain.export.InvalidGeometryException
import com.pririlin.fields.model.ExportFormat

import java.io.IOException

/**
 * format names the single format that export produces. export can return several files for one
 * project.
 */
interface Exporter {
    val format: ExportFormat

    @Throws(InvalidGeometryException::class, IOException::class)
    fun export(project: FieldProject): List<ExportFile>
}
