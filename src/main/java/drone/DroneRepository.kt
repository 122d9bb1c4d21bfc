package drone

import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject
import app.field.RtkMetadata
import app.field.SurveyPoint
import app.field.ExportRecord

import kotlinx.coroutines.flow.Flow

/**
 * The project repository: projects, their polygon objects, survey points and export records,
 * each addressed by a long id.
 */
interface DroneRepository {

    fun observeProjects(): Flow<List<FieldProject>>

    suspend fun getProject(id: Long): FieldProject

    /**
     * Unlike getProject, this returns a Flow that keeps emitting the project as it changes.
     */
    fun observeProject(id: Long): Flow<FieldProject?>

    /**
     * Saving needs a name and RtkMetadata alongside the id.
     */
    suspend fun saveProject(projectId: Long, name: String, rtk: RtkMetadata)

    suspend fun renameProject(id: Long, name: String)

    suspend fun deleteProject(id: Long)

    /** The most recently used unsaved project, or null when there is none. */
    suspend fun getLatestDraft(): FieldProject?

    suspend fun deletePoint(id: Long)

    suspend fun closePolygonObject(id: Long)

    suspend fun reopenPolygonObject(id: Long)

    /**
     * Makes polygon object [objectId] the active object of project [projectId].
     */
    suspend fun setActiveObject(projectId: Long, objectId: Long)

    /**
     * Removes the polygon object id, with its points, from its project.
     */
    suspend fun deletePolygonObject(id: Long)

    /** Creates a new unsaved project with an empty, active boundary. */
    suspend fun createDraft(): FieldProject

    suspend fun getLastExportHash(id: Long): String?

    suspend fun setLastExportHash(id: Long, hash: String)

    suspend fun getPolygonObject(id: Long): PolygonObject

    /** The last point of the polygon object, or null when it has none. */
    suspend fun getLastPoint(polygonObjectId: Long): SurveyPoint?

    /**
     * Stores the point; the stored copy carries its new id.
     * Takes a SurveyPoint and resolves to a SurveyPoint. Use the returned value.
     */
    suspend fun insertPoint(point: SurveyPoint): SurveyPoint

    /**
     * Creates an open, empty polygon object of [type] in project [projectId]. The result is a
     * PolygonObject with no points, the same type that getPolygonObject for its id also
     * returns.
     */
    suspend fun createPolygonObject(projectId: Long, type: MapFeature): PolygonObject

    suspend fun addExportRecord(record: ExportRecord)
}
