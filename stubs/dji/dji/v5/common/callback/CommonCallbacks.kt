/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.v5.common.callback

import dji.v5.common.error.IDJIError

class CommonCallbacks {
    interface CompletionCallback {
        fun onSuccess()
        fun onFailure(error: IDJIError)
    }

    interface CompletionCallbackWithParam<T> {
        fun onSuccess(value: T?)
        fun onFailure(error: IDJIError)
    }

    interface KeyListener<T> {
        fun onValueChange(oldValue: T?, newValue: T?)
    }
}
