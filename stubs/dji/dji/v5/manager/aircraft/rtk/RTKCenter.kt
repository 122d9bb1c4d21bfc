/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager.aircraft.rtk

import dji.sdk.keyvalue.value.rtkbasestation.RTKCustomNetworkSetting
import dji.sdk.keyvalue.value.rtkbasestation.RTKReferenceStationSource
import dji.sdk.keyvalue.value.rtkmobilestation.RTKLocation
import dji.v5.common.callback.CommonCallbacks
import dji.v5.manager.aircraft.simulator.SimulatedAircraft as Sim
import dji.v5.manager.interfaces.INetworkRTKManager
import java.util.concurrent.CopyOnWriteArrayList

class RTKReceiverInfo(val type: String, val count: Int)

class RTKSatelliteInfo(val mobileStationReceiver1Info: List<RTKReceiverInfo>)

class RTKSystemState(
    val isRTKEnabled: Boolean,
    val rtkReferenceStationSource: RTKReferenceStationSource,
    val satelliteInfo: RTKSatelliteInfo,
)

class RTKLocationInfo(val rtkLocation: RTKLocation)

fun interface RTKSystemStateListener {
    fun onUpdate(state: RTKSystemState)
}

fun interface RTKLocationInfoListener {
    fun onUpdate(info: RTKLocationInfo)
}

class RTKCenter private constructor() {
    private val stateListeners = CopyOnWriteArrayList<RTKSystemStateListener>()
    private val locationListeners = CopyOnWriteArrayList<RTKLocationInfoListener>()

    private val customRtkManager = object : INetworkRTKManager {
        override fun setCustomNetworkRTKSettings(settings: RTKCustomNetworkSetting) {
            Sim.networkSettings = settings
        }

        override fun startNetworkRTKService(callback: CommonCallbacks.CompletionCallback) =
            Sim.complete(Sim.run("startNetworkRTKService") { Sim.startNetworkService() }, callback)

        override fun stopNetworkRTKService(callback: CommonCallbacks.CompletionCallback) =
            Sim.complete(Sim.run("stopNetworkRTKService", needsAircraft = false) { Sim.networkServiceRunning = false }, callback)
    }

    /** The current state is delivered at once while the aircraft is connected. */
    fun addRTKSystemStateListener(listener: RTKSystemStateListener) {
        stateListeners.add(listener)
        Sim.read { Sim.rtkSystemState() }?.let(listener::onUpdate)
    }

    fun addRTKLocationInfoListener(listener: RTKLocationInfoListener) {
        locationListeners.add(listener)
        Sim.read { Sim.rtkLocationInfo() }?.let(listener::onUpdate)
    }

    fun setAircraftRTKModuleEnabled(enabled: Boolean, callback: CommonCallbacks.CompletionCallback) =
        Sim.complete(Sim.run("setAircraftRTKModuleEnabled") { Sim.rtkModuleEnabled = enabled }, callback)

    fun setRTKReferenceStationSource(source: RTKReferenceStationSource, callback: CommonCallbacks.CompletionCallback) =
        Sim.complete(Sim.run("setRTKReferenceStationSource") { Sim.setReferenceSource(source) }, callback)

    fun getCustomRTKManager(): INetworkRTKManager = customRtkManager

    internal fun publish() {
        val state = Sim.read { Sim.rtkSystemState() } ?: return
        for (listener in stateListeners) listener.onUpdate(state)
        val info = Sim.read { Sim.rtkLocationInfo() } ?: return
        for (listener in locationListeners) listener.onUpdate(info)
    }

    companion object {
        private val instance = RTKCenter()

        @JvmStatic
        fun getInstance(): RTKCenter = instance
    }
}
