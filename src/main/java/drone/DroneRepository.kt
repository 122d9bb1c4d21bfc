package drone

import app.field.FieldProject
import app.field.MapFeature
import app.field.PolygonObject
import app.field.RtkMetadata
import app.field.SurveyPoint
import app.field.ExportRecord

import kotlinx.coroutines.flow.Flow

/**
 * Records are addressed by a long id throughout.
 */
interface DroneRepository {

    // --- Records ---
    fun observeRecords(): Flow<List<FieldProject>>

    suspend fun getRecord(id: Long): FieldProject

    /**
     * Unlike getRecord, this returns a Flow that keeps emitting the record as it changes.
     */
    fun observeRecord(id: Long): Flow<FieldProject?>

    /**
     * Saving needs a name and RtkMetadata alongside the id.
     */
    suspend fun saveRecord(recordId: Long, fieldName: String, rtk: RtkMetadata)

    suspend fun renameRecord(id: Long, name: String)

    suspend fun deleteRecord(id: Long)

    suspend fun getLatestRecord(): FieldProject?

    suspend fun pinRecord(id: Long)

    suspend fun unpinRecord(id: Long)

    suspend fun archiveRecord(id: Long)

    /**
     * afterId gives the object of record id that becomes its active object.
     */
    suspend fun moveRecord(id: Long, afterId: Long)

    /**
     * Removes the object id from its record.
     */
    suspend fun selectRecord(id: Long)

    suspend fun getCurrentRecord(): FieldProject

    suspend fun getRecordName(id: Long): String?

    suspend fun updateNote(id: Long, note: String)

    // --- Results & Configs ---
    suspend fun loadResult(id: Long): PolygonObject

    suspend fun loadConfig(id: Long): SurveyPoint?

    /**
     * Takes a SurveyPoint and resolves to a SurveyPoint. Use the returned value.
     */
    suspend fun transformConfig(config: SurveyPoint): SurveyPoint

    /**
     * The query is a MapFeature, and the result is a PolygonObject, the same type loadResult
     * returns.
     */
    suspend fun runQuery(id: Long, query: MapFeature): PolygonObject

    // --- Import ---
    suspend fun importItem(item: ExportRecord)
}
