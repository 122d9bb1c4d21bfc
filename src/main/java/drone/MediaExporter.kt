package drone

import app.field.ExportRecord
import app.field.FieldProject

import com.pririlin.fields.model.ExportFormat

import kotlinx.coroutines.flow.Flow

interface MediaExporter {
    /**
     * Emits readiness changes over time, not a single check.
     */
    fun observeReady(): Flow<Boolean>

    suspend fun getDirectory(): String?

    fun getFileName(fieldProject: FieldProject): String

    /**
     * Formats come as a Set, so each format is requested at most once per call. The call suspends
     * until the export records are available.
     */
    suspend fun exportItems(fieldProject: FieldProject, formats: Set<ExportFormat>): List<ExportRecord>

    suspend fun saveFile(path: String)
}
