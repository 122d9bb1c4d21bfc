/*
 * Stand-in for MapLibre Android's CameraUpdateFactory and CameraUpdate: a camera move is kept as
 * its target and zoom (the stand-in renderer draws nothing).
 */
package org.maplibre.android.camera

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class CameraUpdate internal constructor(val target: LatLng, val zoom: Double)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Double): CameraUpdate = CameraUpdate(latLng, zoom)

    /** Zoom at which the bounds fill a 256 px tile-sized view less the padding (Web Mercator). */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        fun mercY(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2))
        val lonSpan = (bounds.longitudeEast - bounds.longitudeWest) / 360.0
        val latSpan = (mercY(bounds.latitudeNorth) - mercY(bounds.latitudeSouth)) / (2 * PI)
        val span = max(max(lonSpan, latSpan), 1e-9)
        val usable = max(256.0 - 2 * padding, 32.0) / 256.0
        return CameraUpdate(bounds.center, min(22.0, ln(usable / span) / ln(2.0)))
    }
}
