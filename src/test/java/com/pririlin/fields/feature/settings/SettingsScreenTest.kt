/*
 * Exercises SettingsScreen and AboutScreen over a SettingsViewModel built from the component's
 * settings, drone, auth and licence repositories plus LogoutUseCase. The init block starts
 * SupabaseStandIn, publishes its port as the URL property, installs the key store and resets
 * SimulatedAircraft before the application component and repositories are read. Each test shows a
 * screen, clicks labelled nodes or calls the view model, then waits until the repositories, the
 * view model or the aircraft reflect the change. await also advances the main looper's clock by
 * 200 ms per poll. The server is stopped after each test.
 */
package com.pririlin.fields.feature.settings

import androidx.activity.ComponentActivity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.pririlin.fields.DaggerPririlinFieldsComponent
import com.pririlin.fields.InjectableApplication
import com.pririlin.fields.R
import com.pririlin.fields.domain.usecase.LogoutUseCase
import com.pririlin.fields.model.UnitSystem
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn
import standin.supabase.SupabaseStandIn
import theme.AppTheme

/** Settings and About through SettingsViewModel as the app's component joins it, with the stand-in aircraft and server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h3000dp")
class SettingsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * The accounts file path is relative to the test's working directory.
     */
    private val server = SupabaseStandIn(SupabaseStandIn.readAccounts(File("stubs/supabase/accounts.txt")))

    init {
        // start() returns the port, which goes into the URL property before the component is
        // fetched below.
        System.setProperty("pririlin.supabase.url", "http://localhost:${server.start()}")
        AndroidKeyStoreStandIn.install()
        // SimulatedAircraft's state is shared across tests, so it is reset for each new test
        // instance.
        SimulatedAircraft.reset()
    }

    private val app = ApplicationProvider.getApplicationContext<InjectableApplication>()
    private val component = app.generatedComponent()
        as DaggerPririlinFieldsComponent.SingletonComponentImpl
    private val settings = component.settingsRepositoryProvider.get()
    private val auth = component.authRepositoryProvider.get()
    private val license = component.licenseRepositoryProvider.get()
    private val viewModel = SettingsViewModel(
        settings, component.djiDroneRepositoryProvider.get(), auth, license, LogoutUseCase(auth, license),
    )

    @After
    fun stop() = server.stop()

    /**
     * Strings come from resources with format arguments, so the expected text follows the app's
     * strings.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** Runs the main looper too (its clock as well, for the drone's retry delays): the view model resumes there. */
    private fun await(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // idleFor also advances the looper clock, letting delayed messages run. waitUntil throws
        // ComposeTimeoutException after ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    /**
     * The match is on a substring, so a value shown inside longer text still counts.
     */
    private fun shows(value: String) = compose.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun awaitText(value: String) = try {
        await { shows(value) }
    } catch (e: ComposeTimeoutException) {
        // On timeout, every Text in the unmerged tree is gathered so the failure lists what the
        // screen did show.
        val texts = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        throw AssertionError("\"$value\" not shown; shown: $texts", e)
    }

    /** Shows the screen once it has filled its NTRIP fields from the stored settings, so typing is not overwritten. */
    private fun showSettings() {
        compose.setContent { AppTheme { SettingsScreen({}, {}, viewModel) } }
        // The wait lasts until ntripSettingsState has a value, then composition settles before any
        // field is typed into.
        await { viewModel.ntripSettingsState.value != null }
        compose.waitForIdle()
    }

    /**
     * This finds the editable node that carries the label's text.
     */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(text(label)))

    /**
     * Editable nodes are excluded, so a text field holding the same words as a button is never
     * clicked.
     */
    private fun click(label: String) = compose.onNode(hasText(label) and hasClickAction() and !hasSetTextAction()).performClick()

    private fun enterCaster(port: String) {
        field(R.string.ntrip_host).performTextInput("caster.example")
        // The port is replaced rather than appended, so any text already in the field is
        // overwritten.
        field(R.string.ntrip_port).performTextReplacement(port)
        field(R.string.ntrip_mount_point).performTextInput("MP1")
    }

    /**
     * The test counts a null result from signIn as success.
     */
    private fun signIn() = runBlocking { assertNull(auth.signIn("demo@example.com", "demo-password")) }

    @Test
    fun imperialButtonStoresTheUnitSystem() {
        showSettings()
        click(text(R.string.units_imperial))
        // Only the first emission of the settings flow is read on each poll.
        await { runBlocking { settings.observeSettings().first().unitSystem } == UnitSystem.IMPERIAL }
    }

    @Test
    fun profileIsSavedSelectedAndDeleted() {
        showSettings()
        field(R.string.ntrip_profile_name).performTextInput("Base A")
        enterCaster("2101")
        click(text(R.string.ntrip_profile_save))
        await { viewModel.ntripProfiles.value.size == 1 }
        val saved = viewModel.ntripProfiles.value.single()
        // The port is compared as text because the profile stores it as a number.
        assertEquals(listOf("Base A", "caster.example", "2101", "MP1"), listOf(saved.name, saved.host, saved.port.toString(), saved.mountPoint))

        // Custom clears the fields; choosing the profile fills them again.
        click("Base A")
        compose.onNodeWithText(text(R.string.ntrip_profile_custom)).performClick()
        await { !shows("caster.example") }
        click(text(R.string.ntrip_profile_custom))
        compose.onNodeWithText("Base A").performClick()
        awaitText("caster.example")
        // Choosing the profile again makes it the view model's selection.
        assertEquals(saved.id, viewModel.selectedProfileId.value)

        viewModel.deleteNtripProfile(saved.id)
        // Deleting the selected profile must also clear the selection.
        await { viewModel.ntripProfiles.value.isEmpty() && viewModel.selectedProfileId.value == null }
    }

    @Test
    fun connectsAndDisconnectsNetworkRtkOnTheAircraft() {
        showSettings()
        enterCaster("2101")
        click(text(R.string.rtk_connect))
        awaitText(text(R.string.rtk_state_connected))
        // The connect button has to start the network service on the aircraft itself, not only
        // change the displayed state.
        assertEquals(true, SimulatedAircraft.networkServiceRunning)
        click(text(R.string.rtk_disconnect))
        awaitText(text(R.string.rtk_state_idle))
        assertEquals(false, SimulatedAircraft.networkServiceRunning)
    }

    @Test
    fun failedConnectIsShown() {
        showSettings()
        // 70000 is above the highest TCP port, 65535; the test expects the connect to end in the
        // error state.
        enterCaster("70000")
        click(text(R.string.rtk_connect))
        // An empty detail argument leaves the message's fixed part, which the substring match
        // finds whatever detail is shown.
        awaitText(text(R.string.rtk_state_error, ""))
    }

    @Test
    fun refreshReadsTheReturnToHomeSettingsAgain() {
        showSettings()
        // After reset the aircraft reports 100 m. Changing it below stays unseen until
        // refreshRthSettings reads it again.
        awaitText("100 m")
        SimulatedAircraft.goHomeHeight = 120
        viewModel.refreshRthSettings()
        awaitText("120 m")
    }

    @Test
    fun logoutEndsTheSession() {
        signIn()
        showSettings()
        awaitText("demo@example.com")
        click(text(R.string.account_logout))
        // Both must hold: the session is cleared in the repository and the address has left the
        // screen.
        await { runBlocking { auth.currentUser.first() } == null && !shows("demo@example.com") }
    }

    @Test
    fun aboutShowsTheRefusedLicence() {
        signIn()
        // The licence is refreshed before AboutScreen is composed, so the status shown comes from
        // the server's answer.
        runBlocking { license.refreshHomePoint() }
        compose.setContent { AppTheme { AboutScreen("1.0.5", {}, viewModel) } }
        awaitText("Status: None")
        awaitText("demo@example.com")
        // No mail app or browser on the device: the links do nothing and the screen stays.
        shadowOf(app).checkActivities(true)
        click(text(R.string.about_contact_support))
        click(text(R.string.about_privacy_policy))
        // The status is still shown after both clicks, proving the screen was not left.
        awaitText("Status: None")
    }
}
