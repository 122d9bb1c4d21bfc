package drone

import app.field.Settings2
import app.field.NtripProfile

import kotlinx.coroutines.flow.Flow

/** The settings repository: the user's settings and the saved NTRIP profiles. */
interface WaypointStore {
    fun observeSettings(): Flow<Settings2>

    /**
     * block receives the current settings and returns their replacement.
     */
    suspend fun updateSettings(block: (Settings2) -> Settings2)

    fun observeNtripProfiles(): Flow<List<NtripProfile>>

    /**
     * Resolves to a Long id, the type deleteNtripProfile takes.
     */
    suspend fun saveNtripProfile(profile: NtripProfile): Long

    suspend fun deleteNtripProfile(id: Long)
}
