/*
 * Combines the network link state and the aircraft fix status into one display state; branch order
 * sets precedence.
 */
package app.field

import com.pririlin.fields.model.RtkFixStatus

/** Resolves the RTK state from network and aircraft-reported fix status. */
object RtkStateResolver {
    @JvmStatic
    fun resolve(
        networkRtk: ConnectionState2,
        aircraftRtk: RtkFixStatus,
    ): RtkState = when {
        // Must come before the bare FIX branch, which would otherwise also match this case.
        aircraftRtk == RtkFixStatus.FIX && networkRtk is ConnectionState2.Connected ->
            RtkState.Ready

        aircraftRtk == RtkFixStatus.FIX ->
            RtkState.RtkFix

        aircraftRtk == RtkFixStatus.FLOAT ->
            RtkState.RtkFloat

        else ->
            RtkState.NotReady
    }
}
