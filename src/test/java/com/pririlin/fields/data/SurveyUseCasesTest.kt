/*
 * Runs the survey use cases end to end against DataTestGraph. Most tests start or resume a draft
 * and mark points by flying the test aircraft to offsets from BASE_LAT and BASE_LON. They then
 * check both the returned results and what the repository holds afterwards. Offsets are in
 * degrees, and STEP is about 11 m. JUnit builds a new instance, and so a fresh graph and database,
 * for each test, which keeps drafts and numbering independent.
 */
package com.pririlin.fields.data

import app.field.FieldProject
import app.field.GeoCoordinate
import app.field.MapFeature
import app.field.PolygonObject
import app.field.Settings2
import app.field.SurveyPoint
import com.pririlin.fields.data.DataTestGraph.Companion.BASE_LAT
import com.pririlin.fields.data.DataTestGraph.Companion.BASE_LON
import com.pririlin.fields.data.DataTestGraph.Companion.STEP
import com.pririlin.fields.data.repository.ExportRepositoryImpl
import com.pririlin.fields.domain.usecase.AddObstacleResult
import com.pririlin.fields.domain.usecase.AddPointResult
import com.pririlin.fields.domain.usecase.BlockReason
import com.pririlin.fields.domain.usecase.CloseActiveObjectUseCase
import com.pririlin.fields.domain.usecase.ClosureResult
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase
import com.pririlin.fields.domain.usecase.MarkCircularObstacleUseCase
import com.pririlin.fields.domain.usecase.NamingState
import com.pririlin.fields.domain.usecase.PrepareSaveUseCase
import com.pririlin.fields.domain.usecase.StartNewNoSprayZoneUseCase
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase
import com.pririlin.fields.domain.usecase.StartNewPathUseCase
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.domain.usecase.SwitchActiveObjectUseCase
import com.pririlin.fields.domain.usecase.ToggleState
import com.pririlin.fields.domain.usecase.UndoLastPointUseCase
import com.pririlin.fields.domain.usecase.UndoState
import com.pririlin.fields.domain.usecase.ValidationResult
import com.pririlin.fields.model.RtkFixStatus
import geometry.GeometryUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyUseCasesTest {
    private val g = DataTestGraph()
    private val p = g.projects
    /**
     * The corners go in order around the ring, so marking them gives a square about 11 m on a side
     * with no crossing edges.
     */
    private val square = arrayOf(0.0 to 0.0, 0.0 to STEP, STEP to STEP, STEP to 0.0)

    @After
    fun close() = g.db.close()

    private suspend fun draft() = StartOrResumeDraftUseCase(p)()

    @Test
    fun draftIsResumedUntilItIsSavedUnderAName() = runBlocking {
        val first = draft()
        assertEquals(first.boundary.objectId, first.activeObjectId)
        assertEquals(first.id, draft().id)
        g.mark(first.boundary.objectId, *square)
        // A blank name throws IllegalArgumentException. The inner runBlocking is needed because
        // assertThrows takes a plain, non-suspending lambda.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { FinalizeSurveyUseCase(p).updateFieldName(first.id, " ") } }
        FinalizeSurveyUseCase(p).updateFieldName(first.id, "North field")
        // Once the project is named it is no longer the draft, so the next call starts a new one.
        assertNotEquals(first.id, draft().id)
        val saved = p.observeProjects().first().single()
        assertEquals("North field", saved.title)
        assertEquals("NTRIP", saved.rtkMetadata.source)
    }

    @Test
    fun addPointNumbersPointsAndRejectsBlockedCrossingAndClosed() = runBlocking {
        val boundary = draft().boundary.objectId
        // This square is 2 STEP, about 22 m, on a side. The later point at (-STEP, STEP) makes the
        // edge from the fourth point cross the first edge at latitude 0, near longitude 2/3 STEP.
        val added = g.mark(boundary, 0.0 to 0.0, 0.0 to 2 * STEP, 2 * STEP to 2 * STEP, 2 * STEP to 0.0)
        assertEquals(listOf(1, 2, 3, 4), added.map { (it as AddPointResult.Added).point.sequenceNumber })
        assertEquals(AddPointResult.Rejected(BlockReason.SELF_INTERSECTS_EXISTING_GEOMETRY), g.mark(boundary, -STEP to STEP).single())
        g.flyTo(BASE_LAT, BASE_LON, pitch = -80.0)
        // Only the pitch differs from the marks above, -80 instead of -90, and that alone gives
        // NOT_NADIR.
        assertEquals(AddPointResult.Rejected(BlockReason.NOT_NADIR), g.addPoint.addPoint(boundary))
        p.closePolygonObject(boundary)
        // The final size of 4 shows that none of the three rejected attempts stored a point.
        assertEquals(AddPointResult.Rejected(BlockReason.OBJECT_CLOSED), g.mark(boundary, STEP to STEP).single())
        assertEquals(4, p.getPolygonObject(boundary).pointList.size)
    }

    @Test
    fun undoRemovesTheLastPointAndReopensAClosedObject() = runBlocking {
        val boundary = draft().boundary.objectId
        val undo = UndoLastPointUseCase(p)
        assertEquals(UndoState.NothingToUndo, undo(boundary))
        g.mark(boundary, *square)
        p.closePolygonObject(boundary)
        // Undoing on a closed object drops point 4 and also clears the closed flag, leaving
        // sequence numbers 1 to 3.
        assertEquals(UndoState.Removed, undo(boundary))
        val reopened = p.getPolygonObject(boundary)
        assertFalse(reopened.isClosedFlag)
        assertEquals(listOf(1, 2, 3), reopened.pointList.map { it.sequenceNumber })
    }

    @Test
    fun closeNeedsEnoughPointsAndAnOverrideForShortGaps() = runBlocking {
        val boundary = draft().boundary.objectId
        val close = CloseActiveObjectUseCase(p, g.validate)
        g.mark(boundary, 0.0 to 0.0, 0.0 to STEP)
        assertEquals(ClosureResult.NotEnoughPoints, close.closeActiveObject(boundary))
        // The fourth point lies 0.000001 degrees, about 11 cm, north of the third. That gap is
        // short enough to need overrideWarnings = true before the boundary closes.
        g.mark(boundary, STEP to STEP, STEP + 0.000001 to STEP) // about 11 cm apart
        assertTrue(close.closeActiveObject(boundary) is ClosureResult.RequiresWarningOverride)
        assertEquals(ClosureResult.Closed, close.closeActiveObject(boundary, overrideWarnings = true))
        assertEquals(ClosureResult.AlreadyClosed, close.closeActiveObject(boundary))
    }

    @Test
    fun newObjectsAreNumberedActivatedAndReusedWhileEmpty() = runBlocking {
        val id = draft().id
        val obstacle = StartNewObstacleUseCase(p)(p.getProject(id))
        // Numbering is per feature kind, so the first obstacle and the first no-spray zone are
        // both index 1.
        assertEquals(MapFeature.Obstacle(1), obstacle.polygonType)
        // While the new obstacle has no points, starting another returns that same object instead
        // of adding one.
        assertEquals(obstacle.objectId, StartNewObstacleUseCase(p)(p.getProject(id)).objectId)
        val zone = StartNewNoSprayZoneUseCase(p)(p.getProject(id))
        assertEquals(MapFeature.NoSpray(1), zone.polygonType)
        assertEquals(zone.objectId, StartNewNoSprayZoneUseCase(p)(p.getProject(id)).objectId)
        StartNewPathUseCase(p)(p.getProject(id))
        // Paths are not reused while empty. The second call adds Path(2), leaving one obstacle,
        // one zone and two paths, with the newest path active.
        val path = StartNewPathUseCase(p)(p.getProject(id))
        assertEquals(MapFeature.Path(2), path.polygonType)
        val project = p.getProject(id)
        assertEquals(path.objectId, project.activeObjectId)
        assertEquals(listOf(1, 1, 1, 2), (project.obstacles + project.noSprayZones + project.paths).map { it.polygonType.indexOf() })
    }

    @Test
    fun switchRefusesAClosedObject() = runBlocking {
        val d = draft()
        val obstacle = StartNewObstacleUseCase(p)(d)
        val switch = SwitchActiveObjectUseCase(p)
        // d is the snapshot taken before the obstacle was started, so its boundary is no longer
        // the active object. Switching back to it is a real change.
        assertEquals(ToggleState.Switched, switch(d.id, d.boundary.objectId))
        p.closePolygonObject(obstacle.objectId)
        assertEquals(ToggleState.ObjectIsClosed, switch(d.id, obstacle.objectId))
        assertEquals(d.boundary.objectId, p.getProject(d.id).activeObjectId)
    }

    @Test
    fun circularObstacleIsAClosedRingOfTheSetDiameter() = runBlocking {
        // With a diameter of 6 m, every ring point must lie 3 m from the aircraft position, within
        // 1 cm.
        g.settings.updateSettings { it.copy(obstacleDiameterMeters = 6) }
        val d = draft()
        val mark = MarkCircularObstacleUseCase(g.drone, p, g.canMark, g.settings)
        g.flyTo(BASE_LAT, BASE_LON)
        // The obstacle comes back already closed, with 16 points numbered 1 to 16.
        val obstacle = p.getPolygonObject((mark(d) as AddObstacleResult.Added).obstacleId)
        assertTrue(obstacle.isClosedFlag)
        assertEquals((1..16).toList(), obstacle.pointList.map { it.sequenceNumber })
        val center = GeoCoordinate(BASE_LAT, BASE_LON, null, null)
        obstacle.pointList.forEach { assertEquals(3.0, GeometryUtils.distance(center, it.coordinate), 0.01) }
        g.flyTo(BASE_LAT, BASE_LON, pitch = 0.0)
        assertEquals(AddObstacleResult.Rejected(BlockReason.NOT_NADIR), mark(p.getProject(d.id)))
    }

    @Test
    fun prepareSaveDropsEmptyObjectsAsksAboutShortOnesAndClosesTheRest() = runBlocking {
        val d = draft()
        val boundary = d.boundary.objectId
        g.mark(boundary, 0.0 to 0.0, 0.0 to STEP)
        StartNewObstacleUseCase(p)(p.getProject(d.id))
        val prepare = PrepareSaveUseCase(p, g.validate)
        // Preparing removes the empty obstacle and reports the two-point boundary as
        // under-populated instead of closing it.
        assertEquals(listOf(boundary), (prepare(d.id) as NamingState.NeedsResolution).underPopulated.map { it.objectId })
        assertTrue(p.getProject(d.id).obstacles.isEmpty())
        g.mark(boundary, STEP to STEP)
        // With three points nothing is left to resolve, and preparing closes the boundary as a
        // side effect.
        assertEquals(NamingState.ReadyToName, prepare(d.id))
        assertTrue(p.getPolygonObject(boundary).isClosedFlag)
    }

    @Test
    fun validatePolygonFindsDuplicatesCrossingsAndTooFewPoints() = runBlocking {
        // Builds a PolygonObject directly, without the database, so validation sees exactly these
        // points, numbered i + 1.
        fun shape(type: MapFeature, vararg at: Pair<Double, Double>) = PolygonObject(
            projectId = 1, polygonType = type, createdAtEpochMillis = 0,
            pointList = at.mapIndexed { i, (lat, lon) ->
                SurveyPoint(0, 1, GeoCoordinate(BASE_LAT + lat, BASE_LON + lon, null, null), 0, RtkFixStatus.FIX, 0.0, 0.0, 0.0, -90.0, i + 1, "NTRIP")
            },
        )
        val rules = Settings2()
        assertTrue(g.validate(shape(MapFeature.Boundary, 0.0 to 0.0, 0.0 to 0.0, STEP to STEP), rules) is ValidationResult.Invalid)
        // Visiting the corners in this order joins (0, STEP) to (STEP, 0) and (STEP, STEP) to (0,
        // 0). These two diagonals cross, making a bow-tie.
        assertTrue(g.validate(shape(MapFeature.Boundary, 0.0 to 0.0, 0.0 to STEP, STEP to 0.0, STEP to STEP), rules) is ValidationResult.Invalid)
        assertTrue(g.validate(shape(MapFeature.Obstacle(1), 0.0 to 0.0, 0.0 to STEP), rules) is ValidationResult.Invalid)
        assertEquals(ValidationResult.Valid, g.validate(shape(MapFeature.Path(1), 0.0 to 0.0, 0.0 to STEP), rules))
    }

    @Test
    fun renamingAndRecordingTheExportHashKeepToTheirOwnColumns() = runBlocking {
        val d = draft()
        g.mark(d.boundary.objectId, *square)
        FinalizeSurveyUseCase(p).updateFieldName(d.id, "Field")
        // Only the hash function of ExportRepositoryImpl is used here, so its last argument can be
        // an empty set.
        val hash = ExportRepositoryImpl(g.context, g.dataStore, emptySet()).contentHashOf(p.getProject(d.id))
        p.setLastExportHash(d.id, hash)
        p.renameProject(d.id, "Renamed")
        assertEquals("Renamed", p.getProject(d.id).title)
        // Renaming must not overwrite the stored hash, and storing the hash must not touch the
        // title.
        assertEquals(hash, p.getLastExportHash(d.id))
    }

    @Test
    fun projectFlowEmitsAgainWhenAPointIsAddedAndEndsWithTheProject() = runBlocking {
        val d = draft()
        // An unlimited channel lets the collector send every emission without waiting for the test
        // to receive it.
        val seen = Channel<FieldProject?>(Channel.UNLIMITED)
        // Collects on Dispatchers.IO, off the runBlocking thread. The job is cancelled at the end,
        // because runBlocking waits for its children.
        val job = launch(Dispatchers.IO) { p.observeProject(d.id).collect { seen.send(it) } }
        assertTrue(seen.receive()!!.boundary.pointList.isEmpty())
        g.mark(d.boundary.objectId, 0.0 to 0.0)
        // Emissions from before the new point may still be queued, so the loop skips them until
        // one with a point arrives or 5 s pass.
        withTimeout(5_000) { while (seen.receive()!!.boundary.pointList.isEmpty()) Unit }
        p.deleteProject(d.id)
        // After deleteProject the flow emits null for the project instead of stopping without a
        // value.
        withTimeout(5_000) { while (seen.receive() != null) Unit }
        job.cancel()
    }

    private fun MapFeature.indexOf() = when (this) {
        is MapFeature.Obstacle -> index
        is MapFeature.NoSpray -> index
        is MapFeature.Path -> index
        MapFeature.Boundary -> 0
    }
}
