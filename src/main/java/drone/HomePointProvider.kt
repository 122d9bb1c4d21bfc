/*
 * Suspending and streamed access to a LicenseStatus, with refresh and clear.
 */
package drone

import app.field.GeoPoint
import app.field.LicenseStatus

import kotlinx.coroutines.flow.Flow

interface HomePointProvider {
    fun observeHomePoint(): Flow<LicenseStatus>

    suspend fun getHomePoint(): LicenseStatus

    suspend fun refreshHomePoint(): LicenseStatus

    /**
     * Resolves to Ok or LimitReached.
     */
    suspend fun getLocation(): GeoPoint

    suspend fun clearHomePoint()
}
