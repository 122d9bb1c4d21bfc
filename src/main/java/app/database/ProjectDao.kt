/*
 * Room DAO over the projects table: insert, update and delete by id, plus lookups that keep saved
 * rows (isSaved = 1) apart from unsaved ones.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import app.db.entity.ProjectEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ProjectDao {
    @Insert
    suspend fun insert(project: ProjectEntity): Long

    @Update
    suspend fun update(project: ProjectEntity)

    @Query("DELETE FROM projects WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Newest creation time first; the flow emits again whenever the projects table changes.
     */
    @Query("SELECT * FROM projects WHERE isSaved = 1 ORDER BY createdAtEpochMillis DESC")
    fun getSavedProjects(): Flow<List<ProjectEntity>>

    /**
     * Null when no project has this id.
     */
    @Query("SELECT * FROM projects WHERE id = :id")
    suspend fun getById(id: Long): ProjectEntity?

    @Query("SELECT * FROM projects WHERE isSaved = 0 ORDER BY lastActivityEpochMillis DESC LIMIT 1")
    suspend fun getMostRecentUnsaved(): ProjectEntity?

    @Query("SELECT * FROM projects WHERE id = :id")
    fun observeById(id: Long): Flow<ProjectEntity?>
}
