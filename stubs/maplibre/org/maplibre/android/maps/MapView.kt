/*
 * Stand-in for MapLibre Android's MapView. The real view draws with a native renderer that cannot
 * load here; this one is an empty FrameLayout that keeps the map state, follows the lifecycle
 * calls it is given and reports loading to its listeners. It draws no tiles.
 */
package org.maplibre.android.maps

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class MapView(context: Context) : FrameLayout(context) {
    private val finishListeners = mutableListOf<OnDidFinishLoadingMapListener>()
    private val failListeners = mutableListOf<OnDidFailLoadingMapListener>()
    private val map = MapLibreMap(
        { finishListeners.toList().forEach { it.onDidFinishLoadingMap() } },
        { message -> failListeners.toList().forEach { it.onDidFailLoadingMap(message) } },
    )
    private var destroyed = false

    fun interface OnDidFinishLoadingMapListener {
        fun onDidFinishLoadingMap()
    }

    fun interface OnDidFailLoadingMapListener {
        fun onDidFailLoadingMap(errorMessage: String)
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onLowMemory() {}

    fun onDestroy() {
        destroyed = true
        finishListeners.clear()
        failListeners.clear()
    }

    /** Hands over the map on the UI thread, as MapLibre does; never after onDestroy. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        post { if (!destroyed) callback.onMapReady(map) }
    }

    fun addOnDidFinishLoadingMapListener(listener: OnDidFinishLoadingMapListener) {
        finishListeners += listener
    }

    fun removeOnDidFinishLoadingMapListener(listener: OnDidFinishLoadingMapListener) {
        finishListeners -= listener
    }

    fun addOnDidFailLoadingMapListener(listener: OnDidFailLoadingMapListener) {
        failListeners += listener
    }

    fun removeOnDidFailLoadingMapListener(listener: OnDidFailLoadingMapListener) {
        failListeners -= listener
    }
}
