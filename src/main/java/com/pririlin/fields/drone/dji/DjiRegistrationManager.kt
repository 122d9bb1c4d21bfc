/*
 * Initializes the DJI SDK once, registers the app when initialization finishes, and publishes the
 * aircraft connection state as a StateFlow. start hooks up the SDK callbacks, a network listener
 * that retries registration, an RTK change listener and a product-type key listener. Product
 * connect and change events, RTK changes and product-type changes all go through
 * updateConnectedProduct to build a Connected state. Registration success without an aircraft
 * gives Disconnected, a disconnect always gives Disconnected, and a registration failure gives
 * RegistrationFailed, tagged offline when the device has no internet-capable network. Registration
 * retries wait for initComplete, so registerApp is never retried before SDK init has finished.
 */
package com.pririlin.fields.drone.dji

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.field.ConnectionState
import drone.Startable
import dagger.hilt.android.qualifiers.ApplicationContext
import dji.sdk.keyvalue.key.KeyTools
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.common.register.DJISDKInitEvent
import dji.v5.manager.KeyManager
import dji.v5.manager.SDKManager
import dji.v5.manager.interfaces.SDKManagerCallback
import dji.v5.network.DJINetworkManager
import dji.v5.network.IDJINetworkStatusListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles DJI SDK initialization, registration, and connection-state reporting.
 *
 * [start] runs only once — it initializes the SDK, retries registration when the network becomes
 * available again, and tracks product connect/disconnect. [connectionState] reports the current
 * connection state.
 *
 * The RTK flag ([ConnectionState.Connected.hasRtkModule]) is sourced from [RtkCapabilityProbe].
 */
@Singleton
class DjiRegistrationManager @Inject constructor(
    @param:ApplicationContext private val context: Context,
) : Startable {

    /**
     * Guards start so that a second call returns before the SDK is initialized again or any
     * listener is added twice.
     */
    private var started = false

    /**
     * Written from SDK callbacks and listeners, and exposed only through the read-only
     * connectionState.
     */
    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Connecting)
    val connectionState: StateFlow<ConnectionState> = _connectionState

    /**
     * Set on INITIALIZE_COMPLETE; the network listener needs it so that a network change arriving
     * during init does not call registerApp early.
     */
    private var initComplete = false

    /**
     * Used only to tag registration failures as offline; when the connectivity service cannot be
     * obtained, the device is treated as online.
     */
    private fun isDeviceOnline(): Boolean {
        val connectivityManager =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?: return true // can't determine; don't classify as offline
        // No active network, or no capabilities for it, counts as offline; for example, airplane
        // mode gives isOffline = true on failure.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Builds Connected from the product type's string form and the current RTK flag; a null or
     * failed read falls back to "DJI Aircraft".
     */
    private fun updateConnectedProduct() {
        val productName =
            runCatching {
                KeyManager
                    .getInstance()
                    .getValue(KeyTools.createKey(ProductKey.KeyProductType))
                    ?.toString()
            }.onFailure { t ->
                Log.w(TAG, "KeyProductType read failed", t)
            }.getOrNull() ?: "DJI Aircraft"

        // currentAircraftHasRtk also registers the probe's RTK listener on first use, so the flag
        // stays false until that listener reports.
        val hasRtk = RtkCapabilityProbe.currentAircraftHasRtk()
        val newState = ConnectionState.Connected(productName, hasRtkModule = hasRtk)
        // Returning early when the state is unchanged also skips the log line for repeated events.
        if (newState == _connectionState.value) return

        Log.i(TAG, "updateConnectedProduct: productName=$productName hasRtk=$hasRtk")
        _connectionState.value = newState
    }

    override fun start() {
        if (started) return
        started = true

        _connectionState.value = ConnectionState.Connecting

        SDKManager.getInstance().init(
            context,
            object : SDKManagerCallback {
                override fun onInitProcess(
                    event: DJISDKInitEvent,
                    totalProcess: Int,
                ) {
                    Log.i(TAG, "onInitProcess: event=$event totalProcess=$totalProcess")
                    // Only INITIALIZE_COMPLETE triggers registration; every other init event is
                    // just logged.
                    if (event == DJISDKInitEvent.INITIALIZE_COMPLETE) {
                        initComplete = true
                        Log.i(TAG, "calling registerApp()")
                        SDKManager.getInstance().registerApp()
                    }
                }

                override fun onRegisterSuccess() {
                    Log.i(TAG, "onRegisterSuccess")
                    // Success alone means registered but no aircraft yet, so Disconnected; an
                    // existing Connected state is kept rather than downgraded.
                    if (_connectionState.value !is ConnectionState.Connected) {
                        _connectionState.value = ConnectionState.Disconnected
                    }
                }

                override fun onRegisterFailure(error: IDJIError) {
                    Log.w(TAG, "onRegisterFailure: $error")
                    _connectionState.value =
                        ConnectionState.RegistrationFailed(isOffline = !isDeviceOnline())
                }

                override fun onProductChanged(productId: Int) {
                    Log.i(TAG, "onProductChanged: productId=$productId")
                    updateConnectedProduct()
                }

                override fun onProductConnect(productId: Int) {
                    Log.i(TAG, "onProductConnect: productId=$productId")
                    updateConnectedProduct()
                }

                override fun onProductDisconnect(productId: Int) {
                    Log.i(TAG, "onProductDisconnect: productId=$productId")
                    // Overwrites whatever state came before, including Connected with RTK.
                    _connectionState.value = ConnectionState.Disconnected
                }

                override fun onDatabaseDownloadProgress(cur: Long, total: Long) {
                }
            },
        )

        // If registration has not succeeded yet, retry it once the network becomes available.
        DJINetworkManager.getInstance().addNetworkStatusListener { isAvailable ->
            Log.i(TAG, "network status changed: isAvailable=$isAvailable isRegistered=${SDKManager.getInstance().isRegistered}")
            // All three must hold: network available, init finished, not yet registered; this can
            // call registerApp again each time the network returns while registration is still
            // missing.
            if (initComplete && isAvailable && !SDKManager.getInstance().isRegistered) {
                SDKManager.getInstance().registerApp()
            }
        }

        // Refresh when the RTK flag changes while connected.
        RtkCapabilityProbe.addOnChangeListener {
            // Only refreshes while Connected, so an RTK change can never turn Disconnected or
            // RegistrationFailed into Connected.
            if (_connectionState.value is ConnectionState.Connected) updateConnectedProduct()
        }

        // A change of product type while connected rebuilds Connected with the new name; while not
        // connected it is ignored.
        KeyManager.getInstance().listen(
            KeyTools.createKey(ProductKey.KeyProductType),
            this,
            true,
            object : CommonCallbacks.KeyListener<ProductType> {
                override fun onValueChange(oldValue: ProductType?, newValue: ProductType?) {
                    if (_connectionState.value is ConnectionState.Connected) {
                        updateConnectedProduct()
                    }
                }
            },
        )
    }

    private companion object {
        const val TAG = "DjiRegistrationManager"
    }
}
