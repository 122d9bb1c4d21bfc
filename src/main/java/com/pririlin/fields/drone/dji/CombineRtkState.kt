/*
 * Suspend combiner that pairs the latest NTRIP connection state with RTK telemetry and leaves both
 * unchanged.
 */
package com.pririlin.fields.drone.dji

import app.field.ConnectionState2 as NetworkRtkState
import app.field.RtkTelemetry

internal val combineRtkState: suspend (NetworkRtkState, RtkTelemetry) -> Pair<NetworkRtkState, RtkTelemetry> =
  { ntrip, rtk -> ntrip to rtk }
