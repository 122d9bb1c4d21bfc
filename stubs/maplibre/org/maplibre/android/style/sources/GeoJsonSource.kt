/*
 * Stand-in for MapLibre Android's Source and GeoJsonSource: a GeoJSON source keeps the data it
 * was given (the stand-in renderer draws nothing).
 */
package org.maplibre.android.style.sources

abstract class Source(val id: String)

class GeoJsonSource(id: String, geoJson: String = EMPTY) : Source(id) {
    var geoJson: String = geoJson
        private set

    fun setGeoJson(json: String) {
        geoJson = json
    }

    private companion object {
        const val EMPTY = "{\"type\":\"FeatureCollection\",\"features\":[]}"
    }
}
