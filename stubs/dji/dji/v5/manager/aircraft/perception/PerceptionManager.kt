/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.aircraft.perception

import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import java.util.concurrent.CopyOnWriteArrayList

/** Distances in millimetres; horizontal ones clockwise from the nose, one per angle interval. */
class ObstacleData(
    val horizontalAngleInterval: Int,
    val horizontalObstacleDistance: List<Int>,
    val upwardObstacleDistance: Int,
)

fun interface ObstacleDataListener {
    fun onUpdate(obstacleData: ObstacleData)
}

class PerceptionManager private constructor() {
    private val listeners = CopyOnWriteArrayList<ObstacleDataListener>()

    fun addObstacleDataListener(listener: ObstacleDataListener) {
        listeners.add(listener)
        SimulatedAircraft.read { SimulatedAircraft.obstacleData() }?.let(listener::onUpdate)
    }

    internal fun publish() {
        val data = SimulatedAircraft.read { SimulatedAircraft.obstacleData() } ?: return
        for (listener in listeners) listener.onUpdate(data)
    }

    companion object {
        private val instance = PerceptionManager()

        @JvmStatic
        fun getInstance(): PerceptionManager = instance
    }
}
