/*
 * Shows ProjectListScreen on a 960×540 dp configuration over ProjectsTestGraph's repositories and
 * use cases, and records the ids passed to its selection and new-survey callbacks. The tests open,
 * rename, delete, create and export projects, then check the outcome in the repository, not only
 * on screen. The export test starts with no destination, so it goes through the folder question
 * and a system folder picker, which Robolectric answers with the graph's tree URI.
 */
package com.pririlin.fields.feature.projects

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.pririlin.fields.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class ProjectListScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val graph = ProjectsTestGraph()
    /**
     * Set by onProjectSelected, so the test can see which project was opened.
     */
    private var selected: Long? = null
    /**
     * Set by onRequestNtrip, which receives the new draft's id.
     */
    private var surveyed: Long? = null

    private fun text(id: Int, vararg args: Any) = graph.app.getString(id, *args)

    private fun show() {
        val viewModel = ProjectListViewModel(graph.app, graph.projects, graph.exports, graph.exportUseCase(), graph.draftUseCase())
        compose.setContent {
            ProjectListScreen(
                onProjectSelected = { selected = it },
                onRequestNtrip = { surveyed = it },
                onNavigateBack = {},
                onNavigateToSettings = {},
                viewModel = viewModel,
            )
        }
    }

    /**
     * Every row has buttons with the same content descriptions, so the match is limited to the row
     * whose text names the project.
     */
    private fun rowButton(project: String, description: Int) =
        compose.onNode(hasContentDescription(text(description)) and hasAnyAncestor(hasText(project)))

    @Test
    fun listShowsSavedProjectsOpensAndRenamesThem() {
        val north = graph.savedField("North field")
        graph.savedField("River field")
        show()
        compose.awaitText("River field")
        // The unmerged tree is searched because the title text may be merged into its clickable
        // row.
        compose.onNodeWithText("North field", useUnmergedTree = true).performClick()
        assertEquals(north.id, selected)

        rowButton("North field", R.string.projects_rename).performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Hill field")
        compose.onNodeWithText(text(R.string.projects_rename_confirm)).performClick()
        compose.awaitText("Hill field")
        assertEquals("Hill field", runBlocking { graph.projects.getProject(north.id).title })
    }

    @Test
    fun deleteRemovesTheProjectOnlyOnceConfirmed() {
        val field = graph.savedField("North field")
        show()
        compose.awaitText("North field")
        rowButton("North field", R.string.projects_delete).performClick()
        // Cancelling must leave the project stored.
        compose.onNodeWithText(text(R.string.projects_cancel)).performClick()
        compose.waitForIdle()
        assertTrue(runBlocking { graph.projects.observeProjects().first() }.any { it.id == field.id })

        rowButton("North field", R.string.projects_delete).performClick()
        // The row button carries this label only as a content description, so the text match finds
        // the dialog's confirm button.
        compose.onNodeWithText(text(R.string.projects_delete)).performClick()
        compose.awaitText("North field", present = false)
        assertTrue(runBlocking { graph.projects.observeProjects().first() }.none { it.id == field.id })
    }

    @Test
    fun newSurveyOpensADraft() {
        show()
        compose.onNodeWithText(text(R.string.projects_new_survey)).performClick()
        compose.awaitMain { surveyed != null }
        // The callback's id belongs to a new project that is not saved yet.
        assertFalse(runBlocking { graph.projects.getProject(surveyed!!).isSaved })
    }

    @Test
    fun exportAsksForAFolderThenLeavesFiles() {
        graph.savedField("North field")
        show()
        compose.awaitText("North field")
        rowButton("North field", R.string.projects_export_button).performClick()
        // The second click confirms the format dialog, whose button has the row button's label as
        // text.
        compose.onNodeWithText(text(R.string.projects_export_button)).performClick()
        // No destination is set yet, so the export first asks for a folder.
        compose.awaitText(text(R.string.projects_export_destination_confirm))
        compose.onNodeWithText(text(R.string.projects_export_destination_confirm)).performClick()

        val activity = shadowOf(compose.activity)
        // Confirming launches the document-tree picker for a result, which the shadow activity
        // captured.
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Answering with the graph's tree URI lets the pending export finish and write its files.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(graph.exportTreeUri))
        compose.awaitText(text(R.string.projects_export_done_title))
        assertTrue(graph.exportedFiles().any { it.name.endsWith(".kml") })
    }
}
