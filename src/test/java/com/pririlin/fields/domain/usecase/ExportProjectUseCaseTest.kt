/*
 * Runs ExportProjectUseCase over real repositories: an in-memory Room database behind
 * ProjectRepositoryImpl, and ExportRepositoryImpl with a DataStore file in a temporary folder and
 * four exporters. A project is first built point by point as the survey screen would build it. The
 * test then checks four things in order: exporting with no destination fails, the use case writes
 * files into a document tree served by LocalDocumentsProvider, an unchanged project is reported
 * instead of exported again, and a content change or force lets the export run.
 */
package com.pririlin.fields.domain.usecase

import android.content.Context
import android.provider.DocumentsContract
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.field.PolygonObject
import app.field.RtkMetadata
import basic.TopXGunExporter
import com.pririlin.fields.core.database.AppDatabase
import com.pririlin.fields.data.repository.ExportRepositoryImpl
import com.pririlin.fields.data.repository.ProjectRepositoryImpl
import com.pririlin.fields.domain.repository.ExportDestinationNotSetException
import com.pririlin.fields.model.ExportFormat
import documents.LocalDocumentsProvider
import export.ExportFormatsTest
import export.kml.DjiBoundaryExporter
import export.kml.KmlExporter
import export.shapefile.ShapefileExporter
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportProjectUseCaseTest {
    @get:Rule val temp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because the suspend calls run inside runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val projects = ProjectRepositoryImpl(db, db.projectDao(), db.polygonObjectDao(), db.surveyPointDao(), db.exportRecordDao())
    /**
     * Built lazily because the TemporaryFolder root exists only once the rule has run, which is
     * after field initialisers.
     */
    private val exports by lazy {
        ExportRepositoryImpl(
            context,
            PreferenceDataStoreFactory.create { File(temp.root, "export.preferences_pb") },
            setOf(KmlExporter(), DjiBoundaryExporter(KmlExporter()), ShapefileExporter(), TopXGunExporter())
        )
    }
    private val useCase by lazy { ExportProjectUseCase(projects, exports) }

    @After
    fun closeDb() = db.close()

    @Test
    fun exportsEveryFormatIntoThePickedFolderAndAsksBeforeRepeating() = runBlocking {
        val id = savedProject()
        // A fresh DataStore holds no destination, so an export must be refused with
        // ExportDestinationNotSetException.
        assertFalse(exports.observeHasExportDestination().first())
        runCatching { exports.exportProject(projects.getProject(id), setOf(ExportFormat.XAG)) }
            .onSuccess { error("exported without a destination") }
            .onFailure { assertTrue(it is ExportDestinationNotSetException) }

        // The host's part: the documents provider and the folder picker's answer.
        val picked = temp.newFolder("picked")
        // The provider must be registered under its authority before the tree URI below can be
        // resolved or written to.
        Robolectric.buildContentProvider(LocalDocumentsProvider::class.java).create(LocalDocumentsProvider.AUTHORITY)
        exports.setExportDestination(DocumentsContract.buildTreeDocumentUri(LocalDocumentsProvider.AUTHORITY, picked.absolutePath).toString())
        assertTrue(exports.observeHasExportDestination().first())
        // The destination's display name is the last segment of the picked folder's path.
        assertEquals("picked", exports.getExportDestinationName())

        val result = useCase(projects.getProject(id), ExportFormat.entries.toSet())
        // Exporting every ExportFormat entry yields 13 export records.
        assertEquals(13, (result as ExportResult.Exported).records.size)
        val shapefile = listOf("shp", "shx", "dbf", "prj", "cpg")
        // The project title "North 2" keeps its space in the subfolder name but becomes "North_2"
        // in file names, and the boundary shapefile's five parts land beside the subfolder rather
        // than in it.
        assertEquals((listOf("North 2") + shapefile.map { "North_2_Boundary.$it" }).sorted(), picked.list()!!.sorted())
        assertEquals(
            (listOf("North_2.kml", "North_2-dji.kml", "North_2-topxgun.zip") + shapefile.map { "North_2-paths.$it" }).sorted(),
            File(picked, "North 2").list()!!.sorted()
        )
        // The KML on disk is byte-for-byte what KmlExporter produces for the stored project.
        assertArrayEquals(KmlExporter().export(projects.getProject(id)).single().bytes, File(picked, "North 2/North_2.kml").readBytes())

        val unchanged = useCase(projects.getProject(id), setOf(ExportFormat.XAG))
        // With no change since the last export, the use case answers with the project's content
        // hash and writes nothing.
        assertEquals(ExportResult.UnchangedSinceLastExport(exports.contentHashOf(projects.getProject(id))), unchanged)
        // force = true skips the unchanged check.
        assertTrue(useCase(projects.getProject(id), setOf(ExportFormat.XAG), force = true) is ExportResult.Exported)

        // A new point changes the content, so the next export runs without asking.
        val path = projects.getProject(id).paths.single()
        // Adding a point changes the content hash, so the next call is not reported as unchanged.
        projects.insertPoint(path.pointList.last().copy(id = 0L, sequenceNumber = 2))
        assertTrue(useCase(projects.getProject(id), setOf(ExportFormat.XAG)) is ExportResult.Exported)
        // 15 equals 13 from the full export plus one each from the forced and post-edit XAG
        // exports, so the unchanged attempt added no record.
        assertEquals(15, projects.getProject(id).exportHistory.size)
        assertEquals("North 2", projects.getProject(id).title)
        // After three more exports there is still just one plain .kml file, because exports
        // replace their files.
        assertEquals(1, File(picked, "North 2").list()!!.count { it.endsWith(".kml") && !it.endsWith("-dji.kml") })
    }

    @Test
    fun unsavedOpenProjectReturnsItsReasons() = runBlocking {
        // An empty draft fails three checks, and the reasons come back in this order as one
        // Invalid result.
        val result = useCase(projects.createDraft(), setOf(ExportFormat.XAG))
        assertEquals(
            ExportResult.Invalid(
                listOf(
                    "Save the survey before exporting.",
                    "Field Boundary must be closed before export.",
                    "Field Boundary needs at least 3 points."
                )
            ),
            result
        )
    }

    /** Stores the small project of [ExportFormatsTest] through the repository, as the survey screen does. */
    private suspend fun savedProject(): Long {
        // Boundary points go into the draft's existing boundary object, while every other shape
        // gets a new polygon object of its type. Each object is closed after its points, then the
        // draft is saved with the title and RTK metadata, and its id is returned.
        val source = ExportFormatsTest.smallProject(title = "North 2")
        val draft = projects.createDraft()
        addPoints(draft.boundary.objectId, source.boundary)
        (source.obstacles + source.noSprayZones + source.paths).forEach { shape ->
            addPoints(projects.createPolygonObject(draft.id, shape.polygonType).objectId, shape)
        }
        projects.saveProject(draft.id, source.title, RtkMetadata("NTRIP", "MOUNT"))
        return draft.id
    }

    private suspend fun addPoints(objectId: Long, shape: PolygonObject) {
        shape.pointList.forEach { projects.insertPoint(it.copy(polygonObjectId = objectId)) }
        projects.closePolygonObject(objectId)
    }
}
