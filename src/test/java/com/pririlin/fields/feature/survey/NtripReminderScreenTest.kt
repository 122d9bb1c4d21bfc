/*
 * Checks the NTRIP reminder with a NtripReminderViewModel over the component's settings
 * repository. Clicking confirm and then continue must call onContinue, and afterwards
 * ntripReminderDismissed is true in the stored settings.
 */
package com.pririlin.fields.feature.survey

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pririlin.fields.R
import com.pririlin.fields.feature.projects.ProjectsTestGraph
import com.pririlin.fields.feature.projects.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class NtripReminderScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * The graph is built with each test instance, so the key store is installed before the view
     * model reads settings.
     */
    private val graph = ProjectsTestGraph()

    @Test
    fun confirmedContinueStoresTheFlagAndMovesOn() {
        var continued = false
        val viewModel = NtripReminderViewModel(graph.settings)
        compose.setContent { NtripReminderScreen(onContinue = { continued = true }, viewModel = viewModel) }
        compose.onNodeWithText(graph.app.getString(R.string.ntrip_reminder_confirm)).performClick()
        // Continue is clicked only after confirm.
        compose.onNodeWithText(graph.app.getString(R.string.ntrip_reminder_continue)).performClick()
        // onContinue runs once the view model has finished, so the flag is polled while the main
        // thread runs.
        compose.awaitMain { continued }
        assertTrue(runBlocking { graph.settings.observeSettings().first().ntripReminderDismissed })
    }
}
