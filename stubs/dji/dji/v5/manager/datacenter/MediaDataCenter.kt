/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.datacenter

import android.view.Surface
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.v5.manager.interfaces.ICameraStreamManager
import java.util.concurrent.ConcurrentHashMap

/** The live camera stream goes to the surfaces put here; the stand-in only keeps their sizes. */
class MediaDataCenter private constructor() {
    private val cameraStreamManager = object : ICameraStreamManager {
        override fun putCameraStreamSurface(index: ComponentIndexType, surface: Surface, width: Int, height: Int, scaleType: ICameraStreamManager.ScaleType) {
            surfaces[surface] = width to height
        }

        override fun removeCameraStreamSurface(surface: Surface) {
            surfaces.remove(surface)
        }
    }

    /** Surfaces that receive the stream, with their width and height. */
    val surfaces = ConcurrentHashMap<Surface, Pair<Int, Int>>()

    fun getCameraStreamManager(): ICameraStreamManager = cameraStreamManager

    companion object {
        private val instance = MediaDataCenter()

        @JvmStatic
        fun getInstance(): MediaDataCenter = instance
    }
}
