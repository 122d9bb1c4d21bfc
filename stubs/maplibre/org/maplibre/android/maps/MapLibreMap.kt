/*
 * Stand-in for MapLibre Android's MapLibreMap, OnMapReadyCallback and UiSettings: holds the
 * style, the camera and the gesture switch; the stand-in renderer draws nothing.
 */
package org.maplibre.android.maps

import org.maplibre.android.camera.CameraUpdate

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

class UiSettings {
    var isGesturesEnabled = true
        private set

    fun setAllGesturesEnabled(enabled: Boolean) {
        isGesturesEnabled = enabled
    }
}

class MapLibreMap internal constructor(
    private val onStyleReady: () -> Unit,
    private val onStyleFailed: (String) -> Unit,
) {
    val uiSettings = UiSettings()

    var style: Style? = null
        private set

    var camera: CameraUpdate? = null
        private set

    /**
     * Loads the style, then reports it, then tells the view that the map finished loading; a style
     * that cannot be read is reported as a failed load instead.
     */
    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded) {
        val loaded = runCatching { builder.build() }
            .getOrElse { onStyleFailed(it.message ?: it.toString()); return }
        style = loaded
        callback.onStyleLoaded(loaded)
        onStyleReady()
    }

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }
}
