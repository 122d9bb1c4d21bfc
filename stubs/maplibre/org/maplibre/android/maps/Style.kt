/*
 * Stand-in for MapLibre Android's Style: reads a style JSON and keeps its GeoJSON sources under
 * their ids. Raster sources and layers are kept as JSON only; nothing is drawn.
 */
package org.maplibre.android.maps

import org.json.JSONObject
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.android.style.sources.Source

class Style private constructor(val json: String) {
    private val sources = mutableMapOf<String, Source>()

    init {
        val style = JSONObject(json)
        val declared = style.optJSONObject("sources") ?: JSONObject()
        for (id in declared.keys()) {
            val source = declared.getJSONObject(id)
            if (source.optString("type") == "geojson") {
                sources[id] = GeoJsonSource(id, source.opt("data")?.toString() ?: "")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Source> getSourceAs(id: String): T? = sources[id] as? T

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    class Builder {
        private var json = "{}"

        fun fromJson(styleJson: String): Builder = apply { json = styleJson }

        internal fun build(): Style = Style(json)
    }
}
