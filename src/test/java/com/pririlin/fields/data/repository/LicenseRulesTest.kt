package com.pririlin.fields.data.repository

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.pririlin.fields.domain.usecase.RegistrationResult
import com.pririlin.fields.feature.auth.AuthTestGraph
import com.pririlin.fields.model.LicenseState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.supabase.SupabaseStandIn

/** The licence as the app reads it from a server that always refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseRulesTest {
    private lateinit var graph: AuthTestGraph

    @Before
    fun setUp() {
        graph = AuthTestGraph(SupabaseStandIn.Account("ann@example.com", "right-password", 3))
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun refusedLicenceIsCachedAndFetchedAgainOnlyAfterADay() {
        assertEquals(RegistrationResult.Success, runBlocking { graph.login.login("ann@example.com", "right-password") })
        val checked = graph.license.observeHomePoint().value
        assertEquals(LicenseState.NONE, checked.licenseState)
        assertEquals(3, checked.maxDevices)
        assertEquals(checked, graph.freshLicenseRepository().observeHomePoint().value)

        Thread.sleep(5)
        ShadowSystemClock.advanceBy(Duration.ofHours(23))
        assertEquals(checked.checkedTime, runBlocking { graph.license.getHomePoint() }.checkedTime)

        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        val refreshed = runBlocking { graph.license.getHomePoint() }
        assertTrue(refreshed.checkedTime > checked.checkedTime)
        assertEquals(LicenseState.NONE, refreshed.licenseState)
    }

    @Test
    fun entitledCacheCountsAsExpiredAfterFourteenDaysWithoutACheck() {
        // Only this test writes an entitled state, straight into the cache; no server ever answers one.
        cache(LicenseState.TRIAL, System.currentTimeMillis(), SystemClock.elapsedRealtime())
        assertEquals(LicenseState.TRIAL, graph.freshLicenseRepository().observeHomePoint().value.licenseState)

        ShadowSystemClock.advanceBy(Duration.ofDays(15))
        assertEquals(LicenseState.EXPIRED, graph.freshLicenseRepository().observeHomePoint().value.licenseState)
        // Signed out, the server call fails and the expired cache stays.
        assertEquals(LicenseState.EXPIRED, runBlocking { graph.freshLicenseRepository().getHomePoint() }.licenseState)

        // A reboot restarts the monotonic clock: the wall clock still tells the 14 days.
        cache(LicenseState.ACTIVE, System.currentTimeMillis() - Duration.ofDays(15).toMillis(), SystemClock.elapsedRealtime())
        assertEquals(LicenseState.EXPIRED, graph.freshLicenseRepository().observeHomePoint().value.licenseState)
    }

    private fun cache(state: LicenseState, checkedAt: Long, checkedElapsed: Long) {
        val context: Context = graph.context
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            context,
            "pririlin_fields_license_cache",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ).edit()
            .putString("state", state.name)
            .putLong("checked_at", checkedAt)
            .putLong("checked_at_elapsed", checkedElapsed)
            .commit()
    }
}
