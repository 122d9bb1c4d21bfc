/*
 * Tests sign-in end to end, from LoginViewModel and LoginScreen through AuthTestGraph's use cases
 * to a SupabaseStandIn account limited to one device. Some tests call the view model directly and
 * wait on the main looper with awaitMain, and others drive the Compose screen. Each test ends by
 * checking the real session through auth.currentUser and, where it matters, the cached licence.
 */
package com.pririlin.fields.feature.auth

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pririlin.fields.domain.usecase.RegistrationResult
import com.pririlin.fields.model.LicenseState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.supabase.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFlowTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var graph: AuthTestGraph

    @Before
    fun setUp() {
        graph = AuthTestGraph(SupabaseStandIn.Account(EMAIL, PASSWORD, 1))
    }

    @After
    fun tearDown() = graph.close()

    /**
     * Waits at most 10 s for the first emitted user, which is null when nobody is signed in.
     */
    private fun signedInUser() = runBlocking { withTimeout(10_000) { graph.auth.currentUser.first() } }

    @Test
    fun rightPasswordSignsInAndReadsTheRefusedLicence() {
        val model = graph.viewModel()
        var completed = false
        // The spaces around the email must be trimmed, since the signed-in username is expected to
        // equal EMAIL.
        model.login(" $EMAIL ", PASSWORD) { completed = true }
        graph.awaitMain { completed }

        assertEquals(EMAIL, signedInUser()?.username)
        val licence = graph.license.observeHomePoint().value
        assertEquals(LicenseState.NONE, licence.licenseState)
        assertFalse(licence.isEntitled)
        // This login registered the one device the account allows.
        assertEquals(1, licence.registeredDevices)
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStaysSignedOut() {
        val model = graph.viewModel()
        model.login(EMAIL, "wrong") { error("signed in") }
        graph.awaitMain { !model.uiState.value.isLoading }

        // The server's own error text is passed through to the UI state.
        assertTrue(model.uiState.value.errorMessage!!.contains("Invalid login credentials"))
        assertNull(signedInUser())
    }

    @Test
    fun blankFieldShowsItsErrorLine() {
        compose.setContent { LoginScreen(onLoginComplete = {}, viewModel = graph.viewModel()) }
        compose.onNodeWithText("Email").performTextInput(EMAIL)
        // Only the email is filled in, so the blank password triggers the error line, and no
        // session starts.
        compose.onNode(hasText("Sign in") and hasClickAction()).performClick()

        compose.onNodeWithText("Enter your email and password.").assertExists()
        assertNull(signedInUser())
    }

    @Test
    fun secondDeviceOverTheLimitSeesThePanelAndSignsOut() {
        // The first device uses up the account's single slot, and logging out does not free it.
        graph.useDevice("first-device")
        assertEquals(RegistrationResult.Success, runBlocking { graph.login.login(EMAIL, PASSWORD) })
        runBlocking { graph.logout.logout() }

        graph.useDevice("second-device")
        compose.setContent { LoginScreen(onLoginComplete = { error("signed in") }, viewModel = graph.viewModel()) }
        compose.onNodeWithText("Email").performTextInput(EMAIL)
        compose.onNodeWithText("Password").performTextInput(PASSWORD)
        compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
        compose.waitUntil(10_000) {
            // The over-limit panel appears instead of completing login, so onLoginComplete must
            // never run.
            compose.onAllNodes(hasText("already registered on 1 of 1", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }

        // Signing out from the panel returns to the form, shown by the Password field reappearing,
        // and leaves no session.
        compose.onNode(hasText("Sign out") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Password")).fetchSemanticsNodes().isNotEmpty() }
        assertNull(signedInUser())
    }

    @Test
    fun logoutSignsOutAndClearsTheLicenceCache() {
        assertEquals(RegistrationResult.Success, runBlocking { graph.login.login(EMAIL, PASSWORD) })
        // A non-zero checkedTime read by a fresh repository shows the licence was cached in shared
        // storage.
        assertTrue(graph.freshLicenseRepository().observeHomePoint().value.checkedTime > 0L)

        runBlocking { graph.logout.logout() }

        assertNull(signedInUser())
        // Logout clears both the in-memory value and the stored cache, so a fresh repository also
        // reads 0.
        assertEquals(0L, graph.license.observeHomePoint().value.checkedTime)
        assertEquals(0L, graph.freshLicenseRepository().observeHomePoint().value.checkedTime)
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "right-password"
    }
}
