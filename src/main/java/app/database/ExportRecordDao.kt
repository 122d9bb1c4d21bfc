/*
 * Room data access for export records, which reads one project's records and inserts new ones.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import app.db.entity.ExportRecordEntity

@Dao
interface ExportRecordDao {
    @Query("SELECT * FROM export_records WHERE projectId = :projectId ORDER BY timestampEpochMillis DESC")
    suspend fun getRecordsForProject(projectId: Long): List<ExportRecordEntity>

    /**
     * Returns the generated row id of the inserted record.
     */
    @Insert
    suspend fun insertRecord(exportRecordEntity: ExportRecordEntity): Long
}
