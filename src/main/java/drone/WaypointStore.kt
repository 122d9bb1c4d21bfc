package drone

import app.field.Settings2
import app.field.NtripProfile

import kotlinx.coroutines.flow.Flow

interface WaypointStore {
    fun observeSettings(): Flow<Settings2>

    /**
     * block receives the current settings and returns their replacement.
     */
    suspend fun updateSettings(block: (Settings2) -> Settings2)

    fun observeWaypoints(): Flow<List<NtripProfile>>

    /**
     * Resolves to a Long id, the type deleteWaypoint takes.
     */
    suspend fun insertWaypoint(profile: NtripProfile): Long

    suspend fun deleteWaypoint(id: Long)
}
