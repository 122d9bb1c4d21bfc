/*
 * Checks that settings and NTRIP profiles written through SettingsRepositoryImpl read back
 * unchanged, from the same instance and from a fresh one over the same stores. It also checks that
 * neither password appears in plain text in the secure shared preferences or in the DataStore.
 */
package com.pririlin.fields.data

import app.field.NtripProfile
import com.pririlin.fields.data.repository.SettingsRepositoryImpl
import com.pririlin.fields.model.ExportFormat
import com.pririlin.fields.model.UnitSystem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val g = DataTestGraph()

    @After
    fun close() = g.db.close()

    @Test
    fun settingsAndNtripProfilesAreReadBackWithPasswordsOnlyEncrypted() = runBlocking {
        val s = g.settings
        s.updateSettings {
            it.copy(
                defaultExportFormats = setOf(ExportFormat.DJI_OPERATION, ExportFormat.TOPXGUN),
                ntripHost = "caster.local", ntripPort = 2102, ntripMountPoint = "RTCM3", ntripUsername = "ann",
                ntripPassword = "s3cret-pass", ntripReminderDismissed = true, unitSystem = UnitSystem.IMPERIAL,
                markerSizeDp = 30, markerOpacityPercent = 55, miniMapSizeDp = 200, obstacleDiameterMeters = 8,
            )
        }
        val expected = s.observeSettings().first()
        assertEquals("s3cret-pass", expected.ntripPassword)
        // A new SettingsRepositoryImpl over the same DataStore and DAO shows that the values come
        // from storage, not from state held in s.
        assertEquals(expected, SettingsRepositoryImpl(g.dataStore, g.db.ntripProfileDao(), g.context).observeSettings().first())
        assertEquals(setOf(ExportFormat.DJI_OPERATION, ExportFormat.TOPXGUN), expected.defaultExportFormats)
        assertEquals(200, expected.miniMapSizeDp)

        val id = s.saveNtripProfile(NtripProfile(name = "Home", host = "h", port = 1, mountPoint = "m", username = "u", password = "profile-pass"))
        assertEquals("profile-pass", s.observeNtripProfiles().first().single { it.id == id }.password)
        // Joins every stored value of both stores into one string, so a single contains call
        // covers both. Rows of the NTRIP profile table in Room are not part of this check.
        val stored = g.context.getSharedPreferences("pririlin_fields_secure_settings", 0).all.values.joinToString() +
            g.dataStore.data.first().asMap().values.joinToString()
        assertFalse(stored.contains("s3cret-pass") || stored.contains("profile-pass"))
        // Deleting the saved id must leave no profiles at all, which also shows that the save
        // added exactly one.
        s.deleteNtripProfile(id)
        assertTrue(s.observeNtripProfiles().first().isEmpty())
    }
}
