/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.manager

import dji.sdk.keyvalue.key.DJIKey
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import java.util.concurrent.CopyOnWriteArrayList

class KeyManager private constructor() {
    private class Listening<T>(val key: DJIKey<T>, val listener: CommonCallbacks.KeyListener<T>, var last: T?)

    private val listenings = CopyOnWriteArrayList<Listening<*>>()

    /** Null while the aircraft is not connected. */
    fun <T> getValue(key: DJIKey<T>): T? = SimulatedAircraft.read { key.info.read() }

    fun <T> getValue(key: DJIKey<T>, defaultValue: T): T = getValue(key) ?: defaultValue

    fun <T> listen(key: DJIKey<T>, holder: Any, getOnce: Boolean, listener: CommonCallbacks.KeyListener<T>) {
        val current = getValue(key)
        listenings.add(Listening(key, listener, current))
        if (getOnce) listener.onValueChange(null, current)
    }

    fun <P, R> performAction(key: DJIKey.ActionKey<P, R>, param: P, callback: CommonCallbacks.CompletionCallbackWithParam<R>) {
        SimulatedAircraft.run(key.info.name) { key.info.perform(param) }
            .onSuccess { callback.onSuccess(it) }
            .onFailure { callback.onFailure(it as IDJIError) }
    }

    /** Tells each listener whose value changed. */
    internal fun notifyChanges() {
        for (listening in listenings) notify(listening)
    }

    private fun <T> notify(listening: Listening<T>) {
        val value = getValue(listening.key)
        if (value == listening.last) return
        val old = listening.last
        listening.last = value
        listening.listener.onValueChange(old, value)
    }

    companion object {
        private val instance = KeyManager()

        @JvmStatic
        fun getInstance(): KeyManager = instance
    }
}
