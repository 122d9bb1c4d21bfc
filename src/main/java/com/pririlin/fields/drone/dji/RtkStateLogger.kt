/*
 * Writes one info log line per NTRIP and RTK pair. It takes the fix status, satellite total,
 * horizontal and vertical accuracy and source name from the telemetry, and passes nothing
 * downstream.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.field.ConnectionState2 as NetworkRtkState
import app.field.RtkTelemetry

/**
 * Logs each combined NTRIP connection state and RTK telemetry pair it receives.
 */
internal val RtkStateLogger = FlowCollector<Pair<NetworkRtkState, RtkTelemetry>> { (ntrip, rtk) ->
  val fixStatus = rtk.fixStatus
  val satCount = rtk.satelliteTotal
  val horizontalAccuracy = rtk.horizontalAccuracyMeters
  val verticalAccuracy = rtk.verticalAccuracyMeters
  val source = rtk.sourceName
  Log.i("DjiDroneRepository", "RTK STATE: ntrip=$ntrip fix=$fixStatus satellites=$satCount hAccuracy=$horizontalAccuracy vAccuracy=$verticalAccuracy source=$source")
}
