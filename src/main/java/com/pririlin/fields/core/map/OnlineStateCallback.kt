/*
 * Keeps a Boolean Compose state in step with connectivity. Each availability, capability or loss
 * event re-reads the active network through checkOnline instead of using the network passed in. So
 * losing Wi-Fi while a validated cellular network is active leaves the state true.
 */
package com.pririlin.fields.core.map

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.runtime.MutableState

private const val TAG = "MapConnectivity"

internal class OnlineStateCallback(
    private val state: MutableState<Boolean>,
    private val context: Context
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Log.i(TAG, "network available")
        state.value = checkOnline(context)
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        state.value = checkOnline(context)
    }

    override fun onLost(network: Network) {
        Log.i(TAG, "network lost")
        state.value = checkOnline(context)
    }
}
