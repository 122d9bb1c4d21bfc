/*
 * Keeps app settings and NTRIP caster profiles in three stores: a DataStore for plain values, a
 * DAO for profile rows, and encrypted shared preferences for every password. observeSettings
 * merges the DataStore stream with a callback flow over the stored password, so each emission
 * carries complete settings. updateSettings reads that merged value under a mutex, applies the
 * caller's transform and writes both stores back. Profiles go through the DAO first, and the id it
 * returns keys that profile's password in the encrypted preferences, so saving and deleting by id
 * touch both stores.
 */
package com.pririlin.fields.data.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.database.NtripProfileDao
import app.db.entity.NtripProfileEntity
import app.field.NtripProfile
import app.field.Settings2
import com.pririlin.fields.model.ExportFormat
import com.pririlin.fields.model.UnitSystem
import dagger.hilt.android.qualifiers.ApplicationContext
import format.exportFormatOf
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import drone.WaypointStore

class SettingsRepositoryImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val ntripProfileDao: NtripProfileDao,
    @ApplicationContext context: Context
) : WaypointStore {
    /**
     * Built lazily, so the master key and encrypted file are only created once a settings or
     * profile call first needs them.
     */
    private val securePreferences by lazy {
        createSecurePreferences(context)
    }

    /**
     * Only updateSettings takes this lock; profile saves and deletes run without it.
     */
    private val updateLock = Mutex()

    /**
     * combine emits once both sources have produced a value, then again whenever either changes.
     * readSettings leaves the password at its default, and the copy replaces it with the encrypted
     * value.
     */
    override fun observeSettings(): Flow<Settings2> {
        return combine(
            dataStore.data,
            observeNtripPassword()
        ) { prefs, password ->
            readSettings(prefs).copy(ntripPassword = password)
        }
    }

    override suspend fun updateSettings(transform: (Settings2) -> Settings2) = updateLock.withLock {
        // Held until both stores are written, so a concurrent update starts from this one's result.
        // Reads the combined settings, password included, so transform starts from the full
        // current state.
        val currentSettings = observeSettings().first()
        val newSettings = transform(currentSettings)
        // Every field is written on each update, unchanged ones included, so the stored keys
        // always mirror the transformed settings.
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.markerSizeDpKey] = newSettings.markerSizeDp
            prefs[PreferenceKeys.markerOpacityPercentKey] = newSettings.markerOpacityPercent
            prefs[PreferenceKeys.miniMapSizeDpKey] = newSettings.miniMapSizeDp
            prefs[PreferenceKeys.obstacleDiameterMetersKey] = newSettings.obstacleDiameterMeters
            // Formats are stored by enum name, the form readSettings parses back.
            prefs[PreferenceKeys.defaultExportFormatsKey] = newSettings.defaultExportFormats.map { it.name }.toSet()
            prefs[PreferenceKeys.ntripHostKey] = newSettings.ntripHost
            prefs[PreferenceKeys.ntripPortKey] = newSettings.ntripPort
            prefs[PreferenceKeys.ntripMountPointKey] = newSettings.ntripMountPoint
            prefs[PreferenceKeys.ntripUsernameKey] = newSettings.ntripUsername
            prefs[PreferenceKeys.ntripReminderDismissedKey] = newSettings.ntripReminderDismissed
            // Stored by name; readSettings falls back to the default if the name no longer matches
            // a constant.
            prefs[PreferenceKeys.unitSystemKey] = newSettings.unitSystem.name
        }
        // The password is kept out of the DataStore, in the encrypted preferences only
        securePreferences.edit()
            .putString(SecureSettingsKeys.ntripPasswordKey, newSettings.ntripPassword)
            .apply()
    }

    override fun observeNtripProfiles(): Flow<List<NtripProfile>> {
        // Each password is read synchronously from the encrypted preferences, empty when absent. A
        // new list is emitted only when the DAO emits, not when a password alone changes.
        return ntripProfileDao.getAllProfiles().map { entities ->
            entities.map { entity ->
                NtripProfile(
                    entity.id,
                    entity.name,
                    entity.host,
                    entity.portNumber,
                    entity.mountPointPath,
                    entity.loginUsername,
                    securePreferences.getString(ntripPasswordKey(entity.id), "").orEmpty()
                )
            }
        }
    }

    override suspend fun saveNtripProfile(profile: NtripProfile): Long {
        val id = ntripProfileDao.insertProfile(
            NtripProfileEntity(
                profile.id,
                profile.name,
                profile.host,
                profile.port,
                profile.mountPoint,
                profile.username
            )
        )
        // Keyed by the id returned from the insert rather than profile.id, so a new profile's
        // password lands under the id the DAO assigns.
        securePreferences.edit().putString(ntripPasswordKey(id), profile.password).apply()
        return id
    }

    override suspend fun deleteNtripProfile(id: Long) {
        ntripProfileDao.deleteProfile(id)
        // Clears the password under the same id, so no orphaned secret is left behind.
        securePreferences.edit().remove(ntripPasswordKey(id)).apply()
    }

    /**
     * For example, id 7 gives "ntrip_password_profile_7".
     */
    private fun ntripPasswordKey(id: Long): String = "ntrip_password_profile_$id"

    private fun observeNtripPassword(): Flow<String> = callbackFlow {
        // Emits the current value at once so combine gets a first value without waiting for a
        // change.
        trySend(securePreferences.getString(SecureSettingsKeys.ntripPasswordKey, "").orEmpty())
        // Fires for every key in the encrypted preferences, but only the settings password key is
        // re-sent; per-profile password keys are ignored.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == SecureSettingsKeys.ntripPasswordKey) {
                trySend(sharedPreferences.getString(SecureSettingsKeys.ntripPasswordKey, "").orEmpty())
            }
        }
        securePreferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering when the collector cancels stops the listener from outliving the flow.
        awaitClose {
            securePreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Each missing key falls back to the matching field of a default-constructed Settings2.
     */
    private fun readSettings(prefs: Preferences): Settings2 {
        val defaults = Settings2()
        return Settings2(
            markerSizeDp = prefs[PreferenceKeys.markerSizeDpKey] ?: defaults.markerSizeDp,
            markerOpacityPercent = prefs[PreferenceKeys.markerOpacityPercentKey] ?: defaults.markerOpacityPercent,
            miniMapSizeDp = prefs[PreferenceKeys.miniMapSizeDpKey] ?: defaults.miniMapSizeDp,
            obstacleDiameterMeters = prefs[PreferenceKeys.obstacleDiameterMetersKey] ?: defaults.obstacleDiameterMeters,
            defaultExportFormats =
                prefs[PreferenceKeys.defaultExportFormatsKey]
                    ?.mapNotNull { name -> parseExportFormat(name) ?: name.exportFormatOf() }
                    ?.toSet()
                    ?.takeIf { it.isNotEmpty() }
                    ?: defaults.defaultExportFormats,
            ntripHost = prefs[PreferenceKeys.ntripHostKey] ?: defaults.ntripHost,
            ntripPort = prefs[PreferenceKeys.ntripPortKey] ?: defaults.ntripPort,
            ntripMountPoint = prefs[PreferenceKeys.ntripMountPointKey] ?: defaults.ntripMountPoint,
            ntripUsername = prefs[PreferenceKeys.ntripUsernameKey] ?: defaults.ntripUsername,
            ntripPassword = defaults.ntripPassword,
            ntripReminderDismissed = prefs[PreferenceKeys.ntripReminderDismissedKey] ?: defaults.ntripReminderDismissed,
            unitSystem =
                prefs[PreferenceKeys.unitSystemKey]
                    ?.let { runCatching { UnitSystem.valueOf(it) }.getOrNull() }
                    ?: defaults.unitSystem,
        )
    }

    private fun parseExportFormat(value: String): ExportFormat? {
        // Returns null instead of throwing for a name that matches no constant.
        return runCatching { ExportFormat.valueOf(value) }.getOrNull()
    }

    /**
     * Key names are encrypted with AES256_SIV, which is deterministic so lookups by name still
     * work, and values with AES256_GCM.
     */
    private fun createSecurePreferences(context: Context) =
        EncryptedSharedPreferences.create(
            context,
            SecureSettingsKeys.prefsName,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
}
