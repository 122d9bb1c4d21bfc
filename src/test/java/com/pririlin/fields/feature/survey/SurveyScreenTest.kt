/*
 * Runs SurveyScreen on a fresh SurveyTestGraph per test and waits until the project is loaded and
 * the aircraft connected before any interaction. The MapView and the video TextureView are reached
 * by walking the activity's view hierarchy with find. The tests check the map's GeoJSON source,
 * the licence lock's error and the hand-off of the video surface to MediaDataCenter. setUp resets
 * SimulatedAircraft and tearDown cancels the graph's collectors, so every test must call show,
 * which assigns graph.
 */
package com.pririlin.fields.feature.survey

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.field.ConnectionState
import com.pririlin.fields.R
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import dji.v5.manager.datacenter.MediaDataCenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.sources.GeoJsonSource
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
class SurveyScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assigned only in show; tearDown reads it, so a test that skips show fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var graph: SurveyTestGraph

    @Before
    fun setUp() = SimulatedAircraft.reset()

    @After
    fun tearDown() = graph.close()

    private fun text(id: Int) = graph.app.getString(id)

    private fun show() {
        graph = SurveyTestGraph()
        compose.setContent { AppTheme { SurveyScreen(viewModel = graph.viewModel) } }
        graph.await { graph.state.project != null && graph.state.connectionState is ConnectionState.Connected }
        compose.waitForIdle()
    }

    private fun <T : View> find(type: Class<T>): T {
        // The search is depth-first in child order, and the first view of the type wins.
        fun search(view: View): T? = if (type.isInstance(view)) type.cast(view) else
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { search(group.getChildAt(it)) } }
        // Throws IllegalStateException when no such view exists.
        return checkNotNull(search(compose.activity.window.decorView))
    }

    @Test
    fun theMiniMapDrawsTheMarkedBoundaryAndTheFullMapOpens() {
        show()
        // The nadir button points the gimbal down, which opens the marking gate awaited next.
        compose.onNodeWithContentDescription(text(R.string.survey_nadir)).performClick()
        graph.await { graph.state.gateState is CanMarkPointResult.Allowed }
        // The point is added through the use case directly, bypassing the view model's licence
        // lock.
        graph.addPointAt(0.0, 0.0, count = 1)
        compose.waitForIdle()
        // The mini map draws the boundary's one vertex and the drone.
        var drawn = JSONObject("{}")
        // The callback may run later, so drawn is only read inside the polling await below.
        find(MapView::class.java).getMapAsync { map ->
            map.style?.getSourceAs<GeoJsonSource>("shapes")?.let { drawn = JSONObject(it.geoJson) }
        }
        graph.await { drawn.optJSONArray("features")?.length() == 2 }

        compose.onNodeWithContentDescription(text(R.string.expand_map)).performClick()
        // Expanding shows the full map, identified by its title text.
        compose.onNodeWithText(text(R.string.mission_map)).assertExists()
    }

    @Test
    fun anUnlicensedUserSeesTheReadOnlyBannerAndAddPointShowsTheLock() {
        show()
        graph.await { graph.state.isReadOnly }
        compose.onNodeWithText(text(R.string.banner_read_only)).assertExists()
        compose.onNodeWithContentDescription(text(R.string.survey_nadir)).performClick()
        graph.await { graph.state.gateState is CanMarkPointResult.Allowed }
        // This press goes through the view model, which refuses it behind the lock.
        compose.onNodeWithContentDescription(text(R.string.survey_add_point_description)).performClick()
        graph.await { text(R.string.error_survey_locked) in graph.errorTexts() }
        compose.onNodeWithText(text(R.string.error_survey_locked)).assertExists()
        // The refused press must leave the boundary without points.
        assertTrue(graph.project.boundary.pointList.isEmpty())
    }

    @Test
    fun theVideoViewHandsItsSurfaceToTheDrone() {
        show()
        val video = find(TextureView::class.java)
        // 0 is the texture name given to SurfaceTexture.
        val texture = SurfaceTexture(0)
        val surfaces = MediaDataCenter.getInstance().surfaces
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 1280, 720)
        // The surface's size, 1280 by 720, must now be the only entry registered with the drone's
        // media centre.
        assertEquals(listOf(1280 to 720), surfaces.values.toList())
        video.surfaceTextureListener!!.onSurfaceTextureDestroyed(texture)
        // Destroying the texture must remove its entry again.
        assertTrue(surfaces.isEmpty())
    }
}
