/*
 * Drives the app from launch through login. AppStart boots it with one account, and the test types
 * that account's credentials and clicks the login button. It then waits for the NTRIP reminder
 * title to appear. Each wait polls until AppStart.TIMEOUT runs out.
 */
package com.pririlin.fields

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.supabase.SupabaseStandIn

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsAtLoginAndAfterSignInOpensTheNtripReminder() = AppStart(listOf(SupabaseStandIn.Account(EMAIL, PASSWORD, 1))).use { app ->
        compose.waitUntil(AppStart.TIMEOUT) { app.shows(compose, R.string.login_button) }

        compose.onNodeWithText(app.text(R.string.login_email)).performTextInput(EMAIL)
        compose.onNodeWithText(app.text(R.string.login_password)).performTextInput(PASSWORD)
        // Matching both the text and a click action picks out the button, not some other node with
        // the same label.
        compose.onNode(hasText(app.text(R.string.login_button)) and hasClickAction()).performClick()

        // A fresh install has not dismissed the NTRIP reminder, so the entry routing opens it first.
        compose.waitUntil(AppStart.TIMEOUT) { app.shows(compose, R.string.ntrip_reminder_title) }
    }

    private companion object {
        const val EMAIL = "pilot@example.com"
        const val PASSWORD = "field-pass"
    }
}
