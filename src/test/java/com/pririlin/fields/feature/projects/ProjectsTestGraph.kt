/*
 * Builds test fixtures on the app's own dependency graph. It installs AndroidKeyStoreStandIn, then
 * takes the project, export and settings repositories from the application's singleton component
 * and builds use cases over them. savedField runs the survey's use cases in order: start a draft,
 * mark and close a boundary square, start an obstacle and close a smaller square inside it, then
 * name the field. It returns the project as reloaded afterwards. exportTreeUri registers
 * LocalDocumentsProvider on first use and points a tree URI at exportFolder, whose files
 * exportedFiles lists. The ComposeTestRule extensions poll a condition while the UI settles and
 * fail after ten seconds with a dump of the semantics tree.
 */
package com.pririlin.fields.feature.projects

import android.Manifest
import android.app.Application
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.DocumentsContract
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import app.field.FieldProject
import app.field.GeoCoordinate
import app.field.SurveyPoint
import com.pririlin.fields.DaggerPririlinFieldsComponent
import com.pririlin.fields.InjectableApplication
import com.pririlin.fields.domain.usecase.ExportProjectUseCase
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.model.RtkFixStatus
import documents.LocalDocumentsProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import standin.keystore.AndroidKeyStoreStandIn

/** The app's own repositories, from the component the application builds, and saved fields made through the survey's use cases. */
class ProjectsTestGraph {
    init {
        // This init block runs before the property initializers below, so the key store is
        // installed before the component hands out any repository.
        AndroidKeyStoreStandIn.install()
    }

    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The cast exposes the generated provider fields directly; it throws ClassCastException if the
     * application returns a different component type.
     */
    private val component = (app as InjectableApplication).generatedComponent() as DaggerPririlinFieldsComponent.SingletonComponentImpl
    val projects = component.projectRepositoryProvider.get()
    val exports = component.exportRepositoryProvider.get()
    val settings = component.settingsRepositoryProvider.get()

    fun exportUseCase() = ExportProjectUseCase(projects, exports)

    fun draftUseCase() = StartOrResumeDraftUseCase(projects)

    /** A saved field: a closed boundary square of [size] degrees and one closed obstacle inside it. */
    fun savedField(name: String, size: Double = 0.001): FieldProject = runBlocking {
        // The first call builds the use case and the second invokes it, giving a draft whose
        // boundary object receives the first square.
        val draft = draftUseCase()()
        // The corners are (0,0), (0,size), (size,size) and (size,0); with the default 0.001 this
        // is a 0.001-degree square at the origin.
        addSquare(draft.boundary.objectId, 0.0, size)
        // The project is reloaded after the boundary closes, so the obstacle use case works on
        // current state rather than the draft snapshot.
        val obstacle = StartNewObstacleUseCase(projects)(projects.getProject(draft.id))
        // With size 0.001 the obstacle spans 0.00025 to 0.0005 on both axes, so it lies inside the
        // boundary square.
        addSquare(obstacle.objectId, size / 4, size / 4)
        FinalizeSurveyUseCase(projects).updateFieldName(draft.id, name)
        // This is read again so the result carries the new name and both closed objects.
        projects.getProject(draft.id)
    }

    /** Marks the four corners of a square on the object and closes it. */
    private suspend fun addSquare(objectId: Long, origin: Double, size: Double) {
        // The index sets each point's timestamp (base plus i) and its sequenceNumber (1 to 4), so
        // the four points keep the order listed.
        listOf(0.0 to 0.0, 0.0 to size, size to size, size to 0.0).forEachIndexed { i, (lat, lon) ->
            projects.insertPoint(
                SurveyPoint(
                    polygonObjectId = objectId,
                    coordinate = GeoCoordinate(origin + lat, origin + lon, null, null),
                    timestampEpochMillis = 1_700_000_000_000 + i,
                    rtkStatus = RtkFixStatus.FIX,
                    horizontalAccuracyMeters = 0.02,
                    verticalAccuracyMeters = 0.03,
                    headingDegrees = 0.0,
                    gimbalPitchDegrees = -90.0,
                    sequenceNumber = i + 1,
                    rtkProvider = "NTRIP",
                )
            )
        }
        // The object is closed only after all four corners are inserted.
        projects.closePolygonObject(objectId)
    }

    /** The folder the stand-in documents provider serves, and its tree URI as the folder picker returns it. */
    val exportFolder = File(app.filesDir, "exports").apply { mkdirs() }
    /**
     * The body is lazy, so the provider is created only when a test first reads the URI.
     */
    val exportTreeUri: Uri by lazy {
        val info = ProviderInfo().apply {
            authority = LocalDocumentsProvider.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        }
        // Robolectric creates the provider with this info and registers it under the authority, so
        // resolver calls on that authority reach it.
        Robolectric.buildContentProvider(LocalDocumentsProvider::class.java).create(info)
        // The folder's absolute path serves as the tree's document id.
        DocumentsContract.buildTreeDocumentUri(LocalDocumentsProvider.AUTHORITY, exportFolder.absolutePath)
    }

    /**
     * walk descends into subfolders; only regular files are returned.
     */
    fun exportedFiles(): List<File> = exportFolder.walk().filter { it.isFile }.toList()
}

/** Waits for [condition], running the main looper in between: repository answers come back to it from other threads. */
fun ComposeTestRule.awaitMain(condition: () -> Boolean) {
    // The deadline is ten seconds from the first call; a condition that already holds returns at
    // once.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // The deadline is checked before each wait; on timeout, check throws IllegalStateException
        // with the root semantics tree printed to depth 30.
        check(System.currentTimeMillis() < deadline) { "timed out on " + onAllNodes(isRoot()).printToString(maxDepth = 30) }
        // waitForIdle lets composition and the main looper settle; the sleep gives other threads
        // time to answer before the next check.
        waitForIdle()
        Thread.sleep(10)
    }
}

/**
 * With present = false this waits until no node shows the text; the match is on whole text.
 */
fun ComposeTestRule.awaitText(text: String, present: Boolean = true) =
    awaitMain { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }
