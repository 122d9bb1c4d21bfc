/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.network

import java.util.concurrent.CopyOnWriteArrayList

fun interface IDJINetworkStatusListener {
    fun onNetworkStatusChanged(isNetworkAvailable: Boolean)
}

class DJINetworkManager private constructor() {
    private val listeners = CopyOnWriteArrayList<IDJINetworkStatusListener>()

    fun addNetworkStatusListener(listener: IDJINetworkStatusListener) {
        listeners.add(listener)
    }

    internal fun notifyNetwork(available: Boolean) {
        for (listener in listeners) listener.onNetworkStatusChanged(available)
    }

    companion object {
        private val instance = DJINetworkManager()

        @JvmStatic
        fun getInstance(): DJINetworkManager = instance
    }
}
