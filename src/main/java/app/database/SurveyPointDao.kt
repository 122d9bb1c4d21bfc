/*
 * Room access to survey points, read back in sequenceNumber order per polygon object, plus insert
 * and delete by id.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import app.db.entity.SurveyPointEntity

/**
 * Room implements this interface. Every method suspends.
 */
@Dao
interface SurveyPointDao {
    /**
     * Returns the generated row id of the new point.
     */
    @Insert
    suspend fun insertPoint(point: SurveyPointEntity): Long

    @Query("SELECT * FROM survey_points WHERE polygonObjectId = :polygonObjectId ORDER BY sequenceNumber ASC")
    suspend fun getPointsForPolygon(polygonObjectId: Long): List<SurveyPointEntity>

    /**
     * One query for many objects; points of different objects come back mixed and ordered only by
     * sequenceNumber, so callers group them by polygonObjectId.
     */
    @Query("SELECT * FROM survey_points WHERE polygonObjectId IN (:polygonObjectIds) ORDER BY sequenceNumber ASC")
    suspend fun getPointsForPolygons(polygonObjectIds: List<Long>): List<SurveyPointEntity>

    @Query("SELECT * FROM survey_points WHERE polygonObjectId = :polygonObjectId ORDER BY sequenceNumber DESC LIMIT 1")
    suspend fun getLastPointForPolygon(polygonObjectId: Long): SurveyPointEntity?

    @Query("DELETE FROM survey_points WHERE id = :id")
    suspend fun deletePointById(id: Long)
}
