/*
 * Logs in through AuthTestGraph, then reads the licence three ways: the repository's own observed
 * value, a second repository on the same context, and getHomePoint after Robolectric's clock moves
 * forward. The cache is judged by checkedTime: the same time means the cached record was served,
 * and a later time means the server was asked again.
 */
package com.pririlin.fields.data.repository

import android.app.Application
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
        // The 3 comes from the third argument of the account built in setUp.
        assertEquals(3, checked.maxDevices)
        // The new repository has fetched nothing itself, so equality shows the first one stored
        // the record where any repository on this context can read it.
        assertEquals(checked, graph.freshLicenseRepository().observeHomePoint().value)

        Thread.sleep(5)
        // 23 hours is still under a day, so getHomePoint must hand back the cached record
        // unchanged.
        ShadowSystemClock.advanceBy(Duration.ofHours(23))
        assertEquals(checked.checkedTime, runBlocking { graph.license.getHomePoint() }.checkedTime)

        // Two more hours make 25 in all, past a day, so this call fetches again.
        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        val refreshed = runBlocking { graph.license.getHomePoint() }
        assertTrue(refreshed.checkedTime > checked.checkedTime)
        assertEquals(LicenseState.NONE, refreshed.licenseState)
    }
}
