/*
 * Shows a project's visible shapes, and the drone and phone when given, on a MapLibre satellite
 * map embedded in Compose through AndroidView. The MapView is created once and driven by the host
 * lifecycle. Once its style from SATELLITE_STYLE has loaded, the MapLibreMap is stored in state.
 * That starts the effect that rewrites the shapes source from mapFeatures and moves the camera.
 * The load listeners and the connectivity flag set a small map state, which is shown as an
 * optional badge over the map.
 */
package com.pririlin.fields.core.map

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.field.FieldProject
import app.field.FlightTelemetry
import app.field.GeoCoordinate
import app.field.MapFeature
import com.pririlin.fields.R
import com.pririlin.fields.feature.survey.colorOf
import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource

private const val TAG = "SatelliteMiniMapView"
/**
 * Id of the GeoJSON source declared in SATELLITE_STYLE; the layers draw from it, and the features
 * effect looks it up by this same id to replace its data.
 */
private const val SHAPES_SOURCE = "shapes"
/**
 * Padding in pixels kept between the fitted bounds and the map's edges.
 */
private const val CAMERA_PADDING_PX = 24
/**
 * Zoom used when all coordinates collapse to one distinct point, because bounds around a single
 * point have no extent to fit.
 */
private const val SINGLE_POINT_ZOOM = 17.0
/**
 * Marker colours for the drone and the phone; hex writes them into the GeoJSON as #FFFFFF and
 * #2196F3, dropping the alpha byte.
 */
private val DRONE_COLOR = Color(0xFFFFFFFF)
private val DEVICE_COLOR = Color(0xFF2196F3)

/**
 * Satellite raster under one GeoJSON source; the layers pick each feature's colour and marker
 * radius from its properties.
 */
private val SATELLITE_STYLE = """
{"version":8,
 "sources":{
  "satellite":{"type":"raster","tiles":["$SATELLITE_TILE_URL"],"tileSize":256,"maxzoom":19},
  "$SHAPES_SOURCE":{"type":"geojson","data":{"type":"FeatureCollection","features":[]}}},
 "layers":[
  {"id":"satellite","type":"raster","source":"satellite"},
  {"id":"areas","type":"fill","source":"$SHAPES_SOURCE","filter":["==","${'$'}type","Polygon"],
   "paint":{"fill-color":["get","color"],"fill-opacity":0.25}},
  {"id":"outlines","type":"line","source":"$SHAPES_SOURCE","filter":["!=","${'$'}type","Point"],
   "paint":{"line-color":["get","color"],"line-width":2}},
  {"id":"markers","type":"circle","source":"$SHAPES_SOURCE","filter":["==","${'$'}type","Point"],
   "paint":{"circle-color":["get","color"],"circle-radius":["get","radius"],
            "circle-stroke-color":"#000000","circle-stroke-width":1}}]}
"""

/**
 * Satellite map of a project's shapes, with the drone's and the phone's positions when given.
 * A map that is not interactive ignores gestures and keeps everything in view as positions move;
 * an interactive one is fitted once and then left to the user. Compact leaves out the map-state
 * badge.
 */
@Composable
fun SatelliteMiniMapView(
    project: FieldProject?,
    modifier: Modifier = Modifier,
    flightTelemetry: FlightTelemetry? = null,
    deviceLocation: GeoCoordinate? = null,
    compact: Boolean = false,
    interactive: Boolean = false,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val isOnline by rememberIsOnline()
    // Starts as Loading; the finish and fail listeners and the connectivity effect move it on from
    // there.
    var mapState by remember { mutableStateOf<MapState>(MapState.Loading) }
    // Stays null until the style has loaded, so the features effect never looks for the shapes
    // source before the source exists.
    var map by remember { mutableStateOf<MapLibreMap?>(null) }
    // Reset to false when the project id changes, so an interactive map is fitted once per project
    // rather than once per composable.
    var fitted by remember(project?.id) { mutableStateOf(false) }

    // Created once for this composable's lifetime; MapLibre.getInstance runs before the MapView is
    // constructed, and the logging and session-id setup run at that same moment.
    val mapView = remember {
        MapLibre.getInstance(context)
        installLogging()
        setMapSessionId(nextMapSessionId())
        MapView(context)
    }

    // Keyed on the lifecycle and the view, so a new lifecycle owner gets the observer and
    // listeners afresh after the previous effect's disposable runs.
    DisposableEffect(lifecycle, mapView) {
        // Forwards lifecycle events to the view's matching methods; any other event, ON_DESTROY
        // included, falls to the else branch.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(null)
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
        val finishListener = MapView.OnDidFinishLoadingMapListener {
            // A finished load counts as Online only if the device is online at that moment;
            // otherwise the badge reports being offline without a map.
            mapState = if (checkOnline(context)) MapState.Online else MapState.OfflineWithoutMap
        }
        val failListener = MapView.OnDidFailLoadingMapListener { message ->
            Log.w(TAG, "map failed to load: $message")
            mapState = MapState.Error(message)
        }
        // The listeners are added before addObserver, which replays events up to the lifecycle's
        // current state and so can call onCreate, onStart and onResume right away.
        mapView.addOnDidFinishLoadingMapListener(finishListener)
        mapView.addOnDidFailLoadingMapListener(failListener)
        lifecycle.addObserver(observer)
        // Gestures follow interactive. map is assigned only inside the style-loaded callback, and
        // that assignment triggers the first features and camera pass.
        mapView.getMapAsync { loaded ->
            loaded.uiSettings.setAllGesturesEnabled(interactive)
            loaded.setStyle(Style.Builder().fromJson(SATELLITE_STYLE)) { map = loaded }
        }
        // The returned disposable is handed the lifecycle, the observer, the view and both
        // listeners.
        MapViewDisposable(lifecycle, observer, this, mapView, finishListener, failListener)
    }

    DisposableEffect(context, mapView) {
        // Registered on the context for as long as this composable holds the view, and handed
        // together with the callbacks to the disposable.
        val callbacks = MemoryTrimCallbacks(mapView)
        context.registerComponentCallbacks(callbacks)
        ComponentCallbacksDisposable(context, callbacks)
    }

    // A loaded map follows the connection; a failed or loading one keeps its state.
    LaunchedEffect(isOnline) {
        if (mapState == MapState.Online || mapState == MapState.OfflineWithoutMap) {
            mapState = if (isOnline) MapState.Online else MapState.OfflineWithoutMap
        }
    }

    // Only the drone position is a key below, so other telemetry changes do not rerun the map
    // update.
    val drone = flightTelemetry?.position
    // Reruns on each new map, project, drone or phone position. The shapes source is replaced
    // whole, then the camera moves if the map is not interactive or has not been fitted yet.
    LaunchedEffect(map, project, drone, deviceLocation) {
        val loaded = map ?: return@LaunchedEffect
        loaded.style?.getSourceAs<GeoJsonSource>(SHAPES_SOURCE)
            ?.setGeoJson(mapFeatures(project, drone, deviceLocation).toString())
        if (!interactive || !fitted) {
            val coordinates = project?.allShapes.orEmpty().filter { !it.isHidden }
                .flatMap { shape -> shape.pointList.map { it.coordinate } } + listOfNotNull(drone, deviceLocation)
            // distinct merges repeated coordinates, so two identical points take the single-point
            // branch instead of building zero-size bounds.
            val latLngs = coordinates.map { LatLng(it.latitude, it.longitude) }.distinct()
            when {
                // Nothing to show: fitted stays false, so a later run tries to fit again.
                latLngs.isEmpty() -> return@LaunchedEffect
                latLngs.size == 1 -> loaded.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs[0], SINGLE_POINT_ZOOM))
                else -> loaded.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngs.fold(LatLngBounds.Builder()) { bounds, latLng -> bounds.include(latLng) }.build(),
                        CAMERA_PADDING_PX,
                    )
                )
            }
            // Set after any camera move; it keeps an interactive map from being refitted while the
            // user pans, and a non-interactive one ignores it.
            fitted = true
        }
    }

    Box(modifier = modifier) {
        AndroidView(factory = { mapView }, modifier = Modifier.matchParentSize())
        // Online shows no badge; every other state maps to a string resource, with Error also
        // carrying its message.
        val badge = when (val state = mapState) {
            MapState.Online -> null
            MapState.Loading -> stringResource(R.string.map_state_loading)
            MapState.OfflineWithLocalMap -> stringResource(R.string.map_state_offline_local)
            MapState.OfflineWithoutMap -> stringResource(R.string.map_state_offline)
            is MapState.Error -> stringResource(R.string.map_state_error, state.message)
        }
        if (!compact && badge != null) {
            Text(
                text = badge,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 10.sp,
            )
        }
    }
}

/**
 * The map's GeoJSON: each visible shape as an area (a closed non-path shape), else a line, plus its
 * vertices; then the drone and the phone as larger markers.
 */
internal fun mapFeatures(project: FieldProject?, drone: GeoCoordinate?, device: GeoCoordinate?): JSONObject {
    // Features are appended in order: for each visible shape, its area or line and then its
    // vertices; after all shapes come the drone and then the phone.
    val features = JSONArray()
    // GeoJSON positions are longitude first, then latitude.
    fun position(c: GeoCoordinate) = JSONArray().put(c.longitude).put(c.latitude)
    // Every feature carries a color and a radius property; the style's layers read color, and only
    // the circle layer uses radius.
    fun add(type: String, coordinates: Any, color: Color, radius: Int) {
        features.put(
            JSONObject()
                .put("type", "Feature")
                .put("geometry", JSONObject().put("type", type).put("coordinates", coordinates))
                .put("properties", JSONObject().put("color", hex(color)).put("radius", radius))
        )
    }
    project?.allShapes.orEmpty().filter { !it.isHidden }.forEach { shape ->
        val points = shape.pointList.map { it.coordinate }
        val color = shape.polygonType.colorOf()
        val line = JSONArray().apply { points.forEach { put(position(it)) } }
        when {
            // A closed non-path shape with at least three points becomes a Polygon whose one ring
            // repeats the first point at the end; a closed square of 4 points gives a ring of 5
            // positions.
            shape.isClosedFlag && shape.polygonType !is MapFeature.Path && points.size >= 3 ->
                add("Polygon", JSONArray().put(line.put(position(points.first()))), color, 0)
            // Two or more points otherwise become a LineString, so an open or path shape draws as
            // a line; a lone point gets only its marker.
            points.size >= 2 -> add("LineString", line, color, 0)
        }
        // Each vertex gets a radius-3 marker in the shape's colour, whatever the shape's geometry.
        points.forEach { add("Point", position(it), color, 3) }
    }
    // The drone's radius 7 and the phone's radius 6 make them larger than the radius-3 vertices.
    drone?.let { add("Point", position(it), DRONE_COLOR, 7) }
    device?.let { add("Point", position(it), DEVICE_COLOR, 6) }
    return JSONObject().put("type", "FeatureCollection").put("features", features)
}

/**
 * Keeps the low 24 bits of the ARGB value, so 0xFF2196F3 becomes #2196F3.
 */
private fun hex(color: Color): String = String.format("#%06X", color.toArgb() and 0xFFFFFF)
