package com.pririlin.fields.drone.dji

import android.util.Log
import dji.sdk.keyvalue.key.KeyTools
import dji.sdk.keyvalue.key.ProductKey
import dji.sdk.keyvalue.key.RtkMobileStationKey
import dji.sdk.keyvalue.value.product.ProductType
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.rtk.RTKCenter
import dji.v5.manager.aircraft.rtk.RTKSystemState
import dji.v5.manager.aircraft.rtk.RTKSystemStateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Centralises the "is RTK usable right now?" check.
 *
 * Two DJI signals must both be true:
 * 1. RTKSystemState.isRTKEnabled.
 * 2. The physical RTK module (dongle) is present, confirmed via KeyIsRTKDongleConnect — checked only
 *    for MAVIC_3_ENTERPRISE_SERIES; for all other products this check is trivially true.
 *
 * If either check fails, RTK is reported as unavailable.
 */
object RtkCapabilityProbe {

    private const val TAG = "RtkCapabilityProbe"

    /**
     * Written from the RTK state callback and read by callers on other threads.
     */
    @Volatile
    private var hasRtkEnabled: Boolean = false

    /**
     * Guarded by the synchronized ensureListening. It is set before registering, so a failed
     * registration is never retried.
     */
    private var listening = false
    private val changeListeners = CopyOnWriteArrayList<() -> Unit>()

    fun addOnChangeListener(listener: () -> Unit) {
        changeListeners.add(listener)
        ensureListening()
    }

    /**
     * Returns false until the first RTK system-state callback arrives, and stays false if
     * registration failed.
     */
    fun currentAircraftHasRtk(): Boolean {
        ensureListening()
        return hasRtkEnabled
    }

    @Synchronized
    private fun ensureListening() {
        if (listening) return
        listening = true
        runCatching {
            RTKCenter.getInstance().addRTKSystemStateListener {
                val productType =
                    runCatching {
                        // Falls back to UNRECOGNIZED, which takes the else branch, so the dongle
                        // check is skipped.
                        KeyManager.getInstance()
                            .getValue(KeyTools.createKey(ProductKey.KeyProductType), ProductType.UNRECOGNIZED)
                    }.getOrDefault(ProductType.UNRECOGNIZED)

                hasRtkEnabled = it.isRTKEnabled && isRtkModulePhysicallyAvailable(productType)

                // Listeners run on every state callback, even when the flag did not change. The
                // copy-on-write list lets listeners be added while this loop runs.
                for (listener in changeListeners) listener()
            }
        }.onFailure {
            Log.w(TAG, "Failed to register RTK system state listener - RTK capability will stay unknown", it)
        }
    }

    /**
     * Only MAVIC_3_ENTERPRISE_SERIES is checked for a connected dongle, with false when the key
     * has no value. Every other type counts as present.
     */
    fun isRtkModulePhysicallyAvailable(productType: ProductType): Boolean = when (productType) {
        ProductType.DJI_MAVIC_3_ENTERPRISE_SERIES -> KeyManager.getInstance().getValue(KeyTools.createKey(RtkMobileStationKey.KeyIsRTKDongleConnect), false)
        else -> true
    }
}
