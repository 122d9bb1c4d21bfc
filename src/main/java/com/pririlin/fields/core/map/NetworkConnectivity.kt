/*
 * Exposes, as Compose State, whether the device currently has validated internet access. The state
 * is seeded once by checkOnline. After that, an OnlineStateCallback registered with
 * ConnectivityManager rewrites it on each network change. The returned disposable unregisters that
 * callback when the composable leaves composition or its context changes.
 */
package com.pririlin.fields.core.map

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

private const val TAG = "MapConnectivity"

/** Returns true when the active network has internet access and has been validated. */
internal fun checkOnline(context: Context): Boolean {
    // A missing manager, active network or capabilities object counts as offline rather than an
    // error.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    val network = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(network) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

@Composable
fun rememberIsOnline(): State<Boolean> {
    val context = LocalContext.current
    // remember keeps this first reading across recompositions, so later updates come only from the
    // callback.
    val state = remember { mutableStateOf(checkOnline(context)) }

    DisposableEffect(context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm == null) {
            Log.w(TAG, "No ConnectivityManager available - online/offline state will stay at its initial value")
            return@DisposableEffect EmptyNetworkDisposable()
        }

        val callback = OnlineStateCallback(state, context)
        // The request asks only for internet capability, so callbacks also fire for unvalidated
        // networks. Validation is checked afterwards by checkOnline on the active network.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        runCatching { cm.registerNetworkCallback(request, callback) }
            .onFailure {
                Log.w(TAG, "Failed to register network callback - online/offline state will not update", it)
            }

        // Returned even when registration failed, because its unregister call is guarded.
        NetworkCallbackDisposable(this, cm, callback)
    }

    return state
}
