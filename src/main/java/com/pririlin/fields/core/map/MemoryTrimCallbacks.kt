/*
 * Forwards system memory pressure to a MapView as onLowMemory calls and ignores configuration
 * changes. Each call into the view is wrapped, so a failure is logged instead of propagating into
 * the system callback.
 */
package com.pririlin.fields.core.map

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.util.Log
import org.maplibre.android.maps.MapView

private const val TAG = "SatelliteMiniMapView"

internal class MemoryTrimCallbacks(private val mapView: MapView) : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
        Log.w(TAG, "onLowMemory -> mapView.onLowMemory()")
        runCatching { mapView.onLowMemory() }
            .onFailure { Log.e(TAG, "mapView.onLowMemory() FAILED", it) }

    }

    override fun onTrimMemory(level: Int) {
        // Only levels at or above TRIM_MEMORY_RUNNING_LOW pass. For example, RUNNING_CRITICAL (15)
        // or UI_HIDDEN (20) trigger it, while RUNNING_MODERATE (5) does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            Log.w(TAG, "onTrimMemory(level=$level) -> mapView.onLowMemory()")
            runCatching { mapView.onLowMemory() }
                .onFailure { Log.e(TAG, "mapView.onLowMemory() FAILED", it) }
        }
    }
}
