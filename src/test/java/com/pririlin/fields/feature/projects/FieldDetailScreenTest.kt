/*
 * Shows FieldDetailScreen on a 960×540 dp configuration for a field stored through
 * ProjectsTestGraph. Its view model finds the field by the projectId entry in a SavedStateHandle.
 * The first test checks the area, the shape counts and the edit callback. The second runs two
 * exports in a row to reach the unchanged-export question.
 */
package com.pririlin.fields.feature.projects

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.field.FieldProject
import com.pririlin.fields.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class FieldDetailScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val graph = ProjectsTestGraph()
    /**
     * Set by onSurveyField, so the test can see which field id the edit action passed.
     */
    private var edited: Long? = null

    private fun text(id: Int, vararg args: Any) = graph.app.getString(id, *args)

    private fun show(field: FieldProject) {
        val model = FieldDetailViewModel(
            SavedStateHandle(mapOf("projectId" to field.id)), graph.app, graph.projects, graph.exports, graph.exportUseCase(),
        )
        compose.setContent { FieldDetailScreen(onBack = {}, onSurveyField = { edited = it }, model = model) }
        // Waits for the title, so the view model has loaded the field before any assertion.
        compose.awaitText(field.title)
    }

    /** Confirms the format dialog with its default formats. */
    private fun confirmFormats() =
        compose.onNode(hasText(text(R.string.projects_export_button)) and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun detailShowsAreaAndCountsAndEditsTheField() {
        val field = graph.savedField("North field")
        show(field)
        // The same area is shown both in hectares and in mu.
        compose.onNodeWithText("1.24 ha").assertExists()
        compose.onNodeWithText("18.5 mu").assertExists()
        // The field made by savedField has one obstacle and no no-spray zones.
        compose.onNodeWithText(text(R.string.projects_field_obstacle_and_no_spray_zone_counts, 1, 0)).assertExists()
        compose.onNodeWithText(text(R.string.projects_field_edit)).performClick()
        assertEquals(field.id, edited)
    }

    @Test
    fun exportLeavesFilesAndAsksBeforeRepeatingAnUnchangedExport() {
        val field = graph.savedField("North field")
        // The destination is set beforehand, so the export runs without asking for a folder.
        runBlocking { graph.exports.setExportDestination(graph.exportTreeUri.toString()) }
        show(field)
        compose.onNodeWithText(text(R.string.projects_export_button)).performClick()
        compose.onNodeWithText(text(R.string.projects_export_format_title)).assertExists()
        confirmFormats()
        compose.awaitText(text(R.string.projects_export_done_title))
        assertTrue(graph.exportedFiles().any { it.name.endsWith(".kml") })

        compose.onNodeWithText(text(R.string.projects_export_ok)).performClick()
        // The second export finds the field unchanged and asks first; confirming runs it anyway
        // and reaches the done dialog again.
        compose.onNodeWithText(text(R.string.projects_export_button)).performClick()
        confirmFormats()
        compose.awaitText(text(R.string.projects_export_unchanged_title))
        compose.onNodeWithText(text(R.string.projects_export_unchanged_confirm)).performClick()
        compose.awaitText(text(R.string.projects_export_done_title))
    }
}
