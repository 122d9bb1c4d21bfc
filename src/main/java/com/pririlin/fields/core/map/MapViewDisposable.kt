/*
 * Tears down a MapView when its Compose effect is disposed. It stops lifecycle events, detaches
 * both load listeners, then destroys the view. Failures while removing the listeners are dropped
 * silently, and a failing onDestroy is caught and logged, so disposal never throws.
 */
package com.pririlin.fields.core.map

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.maplibre.android.maps.MapView

private const val TAG = "SatelliteMiniMapView"

internal class MapViewDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val scope: DisposableEffectScope,
    private val mapView: MapView,
    private val finishListener: MapView.OnDidFinishLoadingMapListener,
    private val failListener: MapView.OnDidFailLoadingMapListener,
) : DisposableEffectResult {
    override fun dispose() {
        Log.i(TAG, "onDispose: tearing down MapView")
        // Removed first so the observer gets no more lifecycle events once the view below is
        // destroyed.
        lifecycle.removeObserver(observer)
        scope.runCatching { mapView.removeOnDidFinishLoadingMapListener(finishListener) }
        scope.runCatching { mapView.removeOnDidFailLoadingMapListener(failListener) }
        runCatching { mapView.onDestroy() }.onFailure { Log.e(TAG, "mapView.onDestroy() FAILED", it) }
    }
}
