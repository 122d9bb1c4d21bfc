package drone

import app.field.ExportRecord
import app.field.FieldProject

import com.pririlin.fields.model.ExportFormat

import kotlinx.coroutines.flow.Flow

/** The export repository: the chosen export folder and the export of projects into it. */
interface MediaExporter {
    /**
     * Whether an export folder is chosen.
     * Emits readiness changes over time, not a single check.
     */
    fun observeHasExportDestination(): Flow<Boolean>

    /** The display name of the export folder, or null when none is chosen. */
    suspend fun getExportDestinationName(): String?

    /** A hash over the project's shapes and points, which tells whether it changed since an export. */
    fun contentHashOf(fieldProject: FieldProject): String

    /**
     * Formats come as a Set, so each format is requested at most once per call. The call suspends
     * until the export records are available.
     */
    suspend fun exportProject(fieldProject: FieldProject, formats: Set<ExportFormat>): List<ExportRecord>

    suspend fun setExportDestination(treeUri: String)
}
