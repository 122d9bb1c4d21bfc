/*
 * Runs the app's PririlinFieldsGraph inside MainActivity from the "projects" start destination.
 * ProjectsTestGraph creates data in the same repositories. showList replaces the activity's
 * content and keeps the NavHostController, so tests can assert routes and the back stack. One test
 * opens a saved field's detail and from there its survey; the other starts a new survey and lands
 * on the NTRIP reminder.
 */
package com.pririlin.fields.navigation

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.pririlin.fields.MainActivity
import com.pririlin.fields.R
import com.pririlin.fields.feature.projects.ProjectsTestGraph
import com.pririlin.fields.feature.projects.awaitMain
import com.pririlin.fields.feature.projects.awaitText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's graph, with its screens' ViewModels from the activity's Hilt factory. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class ProjectNavigationTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val graph = ProjectsTestGraph()
    private lateinit var nav: NavHostController

    /**
     * This replaces whatever content MainActivity set, so navigation starts from the list.
     */
    private fun showList() = compose.activity.setContent {
        nav = rememberNavController()
        PririlinFieldsGraph(navController = nav, startDestination = "projects")
    }

    @Test
    fun listOpensTheDetailWhoseEditOpensTheSurvey() {
        // The field is saved before the list is shown, so it is already stored when the list first
        // loads.
        val field = graph.savedField("North field")
        showList()
        compose.awaitText("North field")
        // The unmerged tree is searched, so the title's own node is found even when its text is
        // merged into a parent.
        compose.onNodeWithText("North field", useUnmergedTree = true).performClick()
        compose.awaitText(graph.app.getString(R.string.projects_field_edit))
        assertEquals("field/{projectId}", nav.currentDestination?.route)

        compose.onNodeWithText(graph.app.getString(R.string.projects_field_edit)).performClick()
        compose.awaitMain { nav.currentDestination?.route == "survey/{projectId}" }
        // The survey's projectId argument, read as a Long, must be the saved field's id.
        assertEquals(field.id, nav.currentBackStackEntry?.arguments?.getLong("projectId"))
        // The detail is removed and the list stays beneath the survey.
        assertEquals("projects", nav.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun newSurveyFromTheListGoesThroughTheNtripReminder() {
        showList()
        compose.awaitText(graph.app.getString(R.string.projects_new_survey))
        compose.onNodeWithText(graph.app.getString(R.string.projects_new_survey)).performClick()
        compose.awaitText(graph.app.getString(R.string.ntrip_reminder_title))
        // The reminder route carries the new draft's projectId.
        assertEquals("ntrip-reminder/{projectId}", nav.currentDestination?.route)
    }
}
