package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.db.entity.NtripProfileEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface NtripProfileDao {
    /**
     * Deleting an id that does not exist changes nothing and does not fail.
     */
    @Query("DELETE FROM ntrip_profiles WHERE id = :id")
    suspend fun deleteProfile(id: Long)

    /**
     * The flow emits again whenever ntrip_profiles changes, always sorted by name.
     */
    @Query("SELECT * FROM ntrip_profiles ORDER BY name ASC")
    fun getAllProfiles(): Flow<List<NtripProfileEntity>>

    /**
     * REPLACE writes INSERT OR REPLACE, so a row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(ntripProfileEntity: NtripProfileEntity): Long
}
