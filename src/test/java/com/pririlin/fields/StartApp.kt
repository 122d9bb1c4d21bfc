package com.pririlin.fields

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.Closeable
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn
import standin.supabase.SupabaseStandIn

/**
 * The start: runs the app under Robolectric, its host here, as the manifest declares it, with the
 * stand-ins from stubs/ (the Supabase server on a free local port with the accounts of
 * stubs/supabase/accounts.txt, the simulated DJI aircraft, the key store) and prints what the
 * first screen shows. Run: mvn -B test -Dtest=StartApp (the start command, not in the normal test run).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start(): Unit = AppStart().use { app ->
        compose.waitUntil(AppStart.TIMEOUT) { app.shows(compose, R.string.login_button) }
        println("First screen shows: " + app.texts(compose).joinToString(" | "))
    }
}

/** The app launched from its manifest against the Supabase stand-in and the key store stand-in. */
class AppStart(
    accounts: List<SupabaseStandIn.Account> = SupabaseStandIn.readAccounts(File("stubs/supabase/accounts.txt")),
) : Closeable {
    private val server = SupabaseStandIn(accounts)
    private val scenario: ActivityScenario<MainActivity>

    init {
        System.setProperty("pririlin.supabase.url", "http://localhost:${server.start()}")
        AndroidKeyStoreStandIn.install()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    fun text(id: Int): String = ApplicationProvider.getApplicationContext<PririlinFieldsApplication>().getString(id)

    fun shows(compose: ComposeTestRule, id: Int) =
        compose.onAllNodes(hasText(text(id))).fetchSemanticsNodes().isNotEmpty()

    fun texts(compose: ComposeTestRule): List<String> =
        compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    override fun close() {
        scenario.close()
        server.stop()
    }

    companion object {
        const val TIMEOUT = 15_000L
    }
}
