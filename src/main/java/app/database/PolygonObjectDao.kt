/*
 * Room data access for polygon objects, by id or by project, with insert, full update, and close
 * and reopen queries that flip only the closed flag.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import app.db.entity.PolygonObjectEntity

@Dao
interface PolygonObjectDao {
    @Query("DELETE FROM polygon_objects WHERE id = :id")
    suspend fun deletePolygon(id: Long)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM polygon_objects WHERE id = :id")
    suspend fun getPolygonById(id: Long): PolygonObjectEntity?

    @Query("SELECT * FROM polygon_objects WHERE projectId = :projectId")
    suspend fun getPolygonsForProject(projectId: Long): List<PolygonObjectEntity>

    @Insert
    suspend fun insertPolygon(polygonObjectEntity: PolygonObjectEntity): Long

    @Update
    suspend fun updatePolygon(polygonObjectEntity: PolygonObjectEntity)

    /**
     * Writes the flag alone, so no entity has to be read first and no other column changes.
     */
    @Query("UPDATE polygon_objects SET closed = 1 WHERE id = :id")
    suspend fun closePolygon(id: Long)

    @Query("UPDATE polygon_objects SET closed = 0 WHERE id = :id")
    suspend fun reopenPolygon(id: Long)
}
