/*
 * Keeps the device's license status from a Supabase RPC in an encrypted preferences cache,
 * publishes it through a StateFlow, and registers the device by hashed id. getHomePoint serves the
 * cache until it is a day old, then refreshHomePoint fetches, saves and publishes it, falling back
 * to the cache when the fetch fails. Reading the cache turns entitled states into EXPIRED after 14
 * days without a successful check. clearHomePoint wipes the cache and resets the flow to the
 * default state.
 */
package com.pririlin.fields.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.context.DeviceIdHasher
import app.field.GeoPoint
import app.field.LicenseStatus
import com.pririlin.fields.model.LicenseState
import dagger.hilt.android.qualifiers.ApplicationContext
import drone.HomePointProvider
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Singleton
public class LicenseRepositoryImpl @Inject constructor(
    private val supabaseClient: SupabaseClient,
    private val deviceIdProvider: DeviceIdHasher,
    @ApplicationContext context: Context,
) : HomePointProvider {

    /**
     * Lazy, so the master key and encrypted file are created on first access; the licenseState
     * initializer below is that first access, so it must stay declared after this line.
     */
    private val preferences by lazy { createPreferences(context) }
    private val licenseState = MutableStateFlow(loadCachedState())

    private fun createPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            "pririlin_fields_license_cache",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * With no cache, checkedTime and the stored elapsed value are both 0, so elapsedSince returns
     * the whole wall-clock time since the epoch and a refresh happens.
     */
    override suspend fun getHomePoint(): LicenseStatus {
        val cached = loadCachedState()
        val cachedElapsed = preferences.getLong(KEY_CHECKED_AT_ELAPSED, 0L)
        // Refresh from the server once the cached status is a day old
        return if (elapsedSince(cached.checkedTime, cachedElapsed) >= 86_400_000L) {
            refreshHomePoint()
        } else {
            cached
        }
    }

    override fun observeHomePoint(): StateFlow<LicenseStatus> = licenseState

    override suspend fun clearHomePoint() {
        preferences.edit().clear().apply()
        licenseState.value = defaultState()
    }

    /**
     * On success the fresh status is saved before it is published; on failure the cache is read
     * again, so a stale entitlement may be published as EXPIRED.
     */
    override suspend fun refreshHomePoint(): LicenseStatus {
        val fresh = fetchFromServer()
        return if (fresh != null) {
            saveCachedState(fresh)
            licenseState.value = fresh
            fresh
        } else {
            loadCachedState().also { licenseState.value = it }
        }
    }

    // Prefers the monotonic clock; falls back to wall-clock time when the stored elapsed value is unusable
    private fun elapsedSince(checkedTime: Long, checkedElapsed: Long): Long {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime restarts at boot, so a stored value larger than now means a reboot
        // happened and the monotonic difference is meaningless.
        return if (checkedElapsed <= 0L || now < checkedElapsed) {
            val delta = System.currentTimeMillis() - checkedTime
            // A check time in the future, for example after the wall clock is set back, counts as
            // infinitely old, so callers refresh or expire.
            if (delta < 0) Long.MAX_VALUE else delta
        } else {
            now - checkedElapsed
        }
    }

    /**
     * Used when nothing is cached or the cache is cleared; checkedTime 0 makes the next age check
     * treat it as stale.
     */
    private fun defaultState() = LicenseStatus(
        licenseState = LicenseState.NONE,
        planName = "none",
        expiry = null,
        maxDevices = 1,
        registeredDevices = 0,
        checkedTime = 0L,
    )

    private suspend fun fetchFromServer(): LicenseStatus? = try {
        val response = supabaseClient.postgrest
            .rpc("get_license_status")
            .decodeList<GetLicenseStatusResponse>()
            .first()

        LicenseStatus(
            licenseState = parseState(response.status),
            planName = response.plan,
            expiry = response.expiresAt?.let {
                // Expiry is kept as epoch milliseconds; a malformed timestamp throws, and the
                // whole fetch then returns null.
                OffsetDateTime.parse(it).toInstant().toEpochMilli()
            },
            maxDevices = response.deviceLimit,
            registeredDevices = response.registeredDeviceCount,
            checkedTime = System.currentTimeMillis(),
        )
    } catch (e: CancellationException) {
        // Rethrown so that the general catch does not swallow coroutine cancellation.
        throw e
    } catch (_: Exception) {
        null
    }

    private fun loadCachedState(): LicenseStatus {
        val raw = preferences.getString(KEY_STATE, null) ?: return defaultState()
        val checkedTime = preferences.getLong(KEY_CHECKED_AT, 0L)
        val checkedElapsed = preferences.getLong(KEY_CHECKED_AT_ELAPSED, 0L)
        // An unknown stored name falls back to NONE instead of throwing.
        val state = runCatching { LicenseState.valueOf(raw) }.getOrDefault(LicenseState.NONE)
        // The 14-day downgrade applies only to the returned value; the stored state stays as saved
        // until a later successful refresh replaces it.
        return LicenseStatus(
            // Entitled states count as expired after 14 days without a successful check
            licenseState = if (elapsedSince(checkedTime, checkedElapsed) > 1_209_600_000L && isEntitled(state)) {
                LicenseState.EXPIRED
            } else {
                state
            },
            planName = preferences.getString(KEY_PLAN, null) ?: "none",
            expiry = preferences.getLong(KEY_EXPIRES_AT, -1L).takeIf { it >= 0L },
            maxDevices = preferences.getInt(KEY_DEV_LIMIT, 1),
            registeredDevices = preferences.getInt(KEY_DEV_COUNT, 0),
            checkedTime = checkedTime,
        )
    }

    /**
     * Any status string the server sends that is not listed here becomes NONE.
     */
    private fun parseState(raw: String) = when (raw) {
        "trial" -> LicenseState.TRIAL
        "free_period" -> LicenseState.FREE_PERIOD
        "active" -> LicenseState.ACTIVE
        "expired" -> LicenseState.EXPIRED
        else -> LicenseState.NONE
    }

    private fun saveCachedState(status: LicenseStatus) {
        preferences.edit()
            .putString(KEY_STATE, status.licenseState.name)
            .putString(KEY_PLAN, status.planName)
            .apply {
                // This is Kotlin's apply scope function, not Editor.apply; removing the key stops
                // an old expiry from surviving a status that has none.
                status.expiry?.let { putLong(KEY_EXPIRES_AT, it) } ?: remove(KEY_EXPIRES_AT)
            }
            .putInt(KEY_DEV_LIMIT, status.maxDevices)
            .putInt(KEY_DEV_COUNT, status.registeredDevices)
            .putLong(KEY_CHECKED_AT, status.checkedTime)
            .putLong(KEY_CHECKED_AT_ELAPSED, SystemClock.elapsedRealtime())
            .apply()
    }

    // Registers this device; any failure other than cancellation is treated as success
    override suspend fun getLocation(): GeoPoint {
        return try {
            val result = supabaseClient.postgrest
                .rpc(
                    "register_device",
                    buildJsonObject {
                        put("p_device_hash", deviceIdProvider.hashedDeviceId())
                    },
                )
                .decodeList<RegisterDeviceResponse>()
                .first()

            // When the server refuses, LimitReached carries its device limit and current count.
            if (result.ok) GeoPoint.Ok
            else GeoPoint.LimitReached(
                maxDevices = result.deviceLimit,
                registeredDevices = result.registeredDeviceCount,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            GeoPoint.Ok
        }
    }

    /**
     * Only these three states are subject to the 14-day downgrade; NONE and EXPIRED are returned
     * unchanged.
     */
    private fun isEntitled(state: LicenseState): Boolean =
        state == LicenseState.FREE_PERIOD || state == LicenseState.TRIAL || state == LicenseState.ACTIVE

    /**
     * Preference key names; renaming one leaves the old cached value unread, so loadCachedState
     * returns its default for it.
     */
    private companion object {
        const val KEY_STATE            = "state"
        const val KEY_PLAN             = "plan"
        const val KEY_EXPIRES_AT       = "expires_at"
        const val KEY_DEV_LIMIT        = "device_limit"
        const val KEY_DEV_COUNT        = "registered_device_count"
        const val KEY_CHECKED_AT       = "checked_at"
        const val KEY_CHECKED_AT_ELAPSED = "checked_at_elapsed"
    }
}
