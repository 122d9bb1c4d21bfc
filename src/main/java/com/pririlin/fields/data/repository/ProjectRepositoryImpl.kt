package com.pririlin.fields.data.repository

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.database.ExportRecordDao
import app.database.PolygonObjectDao
import app.database.ProjectDao
import app.database.SurveyPointDao
import app.db.entity.PolygonObjectEntity
import app.db.entity.ProjectEntity
import app.db.entity.SprayZoneTypes
import app.field.ExportRecord
import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject
import app.field.RtkMetadata
import app.field.SurveyPoint
import com.pririlin.fields.core.database.AppDatabase
import drone.DroneRepository
import java.util.concurrent.Callable
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import mapper.EntityMappers

/**
 * Projects, their objects, points and export records in Room. A project always has a boundary
 * object; obstacles, no-spray zones and paths are numbered per project.
 */
class ProjectRepositoryImpl @Inject constructor(
    private val database: AppDatabase,
    private val projectDao: ProjectDao,
    private val polygonObjectDao: PolygonObjectDao,
    private val surveyPointDao: SurveyPointDao,
    private val exportRecordDao: ExportRecordDao,
) : DroneRepository {

    // The project queries watch only `projects`; each change of an object, a point or an export
    // record starts them anew, so they read the project again.
    private val childTableChanges: Flow<Unit> = CoroutinesRoom.createFlow(
        database, false, arrayOf("polygon_objects", "survey_points", "export_records"), Callable { Unit }
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeProjects(): Flow<List<FieldProject>> =
        ObserveProjectsMap(childTableChanges.flatMapLatest { projectDao.getSavedProjects() }, this)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeProject(id: Long): Flow<FieldProject?> =
        ObserveProjectMap(childTableChanges.flatMapLatest { projectDao.observeById(id) }, this)

    override suspend fun getProject(id: Long): FieldProject = toFieldProject(projectEntity(id))

    override suspend fun saveProject(projectId: Long, name: String, rtk: RtkMetadata) {
        projectDao.update(
            projectEntity(projectId).copy(
                projectName = name,
                lastActivityAt = System.currentTimeMillis(),
                rtkSourceValue = rtk.source,
                rtkMountPointValue = rtk.mountPoint,
                rtkDatumName = rtk.datum,
                isSavedValue = true,
            )
        )
    }

    override suspend fun renameProject(id: Long, name: String) {
        projectDao.update(projectEntity(id).copy(projectName = name))
    }

    // Objects, points and export records go with the project (foreign keys cascade).
    override suspend fun deleteProject(id: Long) = projectDao.deleteById(id)

    override suspend fun getLatestDraft(): FieldProject? =
        projectDao.getMostRecentUnsaved()?.let { toFieldProject(it) }

    /** Deletes the survey point [id]. */
    override suspend fun deletePoint(id: Long) = surveyPointDao.deletePointById(id)

    /** Closes the polygon object [id]. */
    override suspend fun closePolygonObject(id: Long) = polygonObjectDao.closePolygon(id)

    /** Reopens the polygon object [id]. */
    override suspend fun reopenPolygonObject(id: Long) = polygonObjectDao.reopenPolygon(id)

    /** Makes object [objectId] the active object of project [projectId]. */
    override suspend fun setActiveObject(projectId: Long, objectId: Long) {
        projectDao.update(projectEntity(projectId).copy(activeObjectIdValue = objectId, lastActivityAt = System.currentTimeMillis()))
    }

    /** Deletes the polygon object [id] with its points. */
    override suspend fun deletePolygonObject(id: Long) = polygonObjectDao.deletePolygon(id)

    /** Creates a new draft project with an empty, active boundary. */
    override suspend fun createDraft(): FieldProject {
        val now = System.currentTimeMillis()
        val id = database.withTransaction {
            val projectId = projectDao.insert(ProjectEntity(0L, "", now, now, "", null, "WGS84", 0L, null, false))
            val boundaryId = polygonObjectDao.insertPolygon(
                PolygonObjectEntity(0L, projectId, SprayZoneTypes.BOUNDARY_TYPE, 0, false, now)
            )
            projectDao.update(projectEntity(projectId).copy(activeObjectIdValue = boundaryId))
            projectId
        }
        return getProject(id)
    }

    /** The content hash of the last export, or null before the first export. */
    override suspend fun getLastExportHash(id: Long): String? = projectEntity(id).lastExportHash

    /** Stores [hash] as the content hash of the last export. */
    override suspend fun setLastExportHash(id: Long, hash: String) {
        projectDao.update(projectEntity(id).copy(lastExportHash = hash))
    }

    /** The polygon object [id] with its points. */
    override suspend fun getPolygonObject(id: Long): PolygonObject {
        val entity = requireNotNull(polygonObjectDao.getPolygonById(id)) { "No polygon object $id" }
        return EntityMappers.toPolygonObject(entity, surveyPointDao.getPointsForPolygon(id).map(EntityMappers::toSurveyPoint))
    }

    /** The last point of polygon object [polygonObjectId], or null when it has none. */
    override suspend fun getLastPoint(polygonObjectId: Long): SurveyPoint? =
        surveyPointDao.getLastPointForPolygon(polygonObjectId)?.let(EntityMappers::toSurveyPoint)

    /** Stores [point] and returns it with its new id. */
    override suspend fun insertPoint(point: SurveyPoint): SurveyPoint =
        point.copy(id = surveyPointDao.insertPoint(EntityMappers.toEntity(point)))

    /** Creates an open, empty object of type [type] in project [projectId]. */
    override suspend fun createPolygonObject(projectId: Long, type: MapFeature): PolygonObject {
        val entity = PolygonObjectEntity(
            0L, projectId, EntityMappers.typeNameOf(type), EntityMappers.typeIndexOf(type), false, System.currentTimeMillis()
        )
        return EntityMappers.toPolygonObject(entity.copy(id = polygonObjectDao.insertPolygon(entity)), emptyList())
    }

    override suspend fun addExportRecord(record: ExportRecord) {
        exportRecordDao.insertRecord(EntityMappers.toEntity(record))
    }

    suspend fun toFieldProject(entity: ProjectEntity): FieldProject {
        val objects = polygonObjectDao.getPolygonsForProject(entity.recordId)
        val points = surveyPointDao.getPointsForPolygons(objects.map { it.id })
            .map(EntityMappers::toSurveyPoint)
            .groupBy { it.polygonObjectId }

        fun domainOf(list: List<PolygonObjectEntity>) =
            list.map { EntityMappers.toPolygonObject(it, points[it.id].orEmpty()) }

        fun ofType(type: String) = objects.filter { it.type == type }

        val boundary = domainOf(ofType(SprayZoneTypes.BOUNDARY_TYPE)).first()
        return FieldProject(
            id = entity.recordId,
            title = entity.projectName,
            createdAtEpochMillis = entity.createdAt,
            rtkMetadata = RtkMetadata(entity.rtkSourceValue, entity.rtkMountPointValue, entity.rtkDatumName),
            boundary = boundary,
            obstacles = domainOf(ofType(SprayZoneTypes.OBSTACLE_TYPE).sortedWith(ObstacleComparator())),
            noSprayZones = domainOf(ofType(SprayZoneTypes.NO_SPRAY_TYPE).sortedWith(NoSprayComparator())),
            paths = domainOf(ofType(SprayZoneTypes.PATH_TYPE).sortedWith(PathComparator())),
            exportHistory = exportRecordDao.getRecordsForProject(entity.recordId).mapNotNull(EntityMappers::toExportRecord),
            activeObjectId = entity.activeObjectIdValue,
            isSaved = entity.isSavedValue,
        )
    }

    private suspend fun projectEntity(id: Long): ProjectEntity =
        requireNotNull(projectDao.getById(id)) { "No project $id" }
}
