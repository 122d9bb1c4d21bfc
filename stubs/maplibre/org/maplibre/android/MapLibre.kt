/*
 * Stand-in for MapLibre Android's MapLibre entry point (the real one loads the native renderer,
 * which cannot load on this host). Only the members the app calls.
 */
package org.maplibre.android

import android.content.Context

class MapLibre private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: MapLibre? = null

        /** Initialises the library once per process; later calls return the same instance. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MapLibre =
            instance ?: MapLibre(context.applicationContext ?: context).also { instance = it }
    }
}
