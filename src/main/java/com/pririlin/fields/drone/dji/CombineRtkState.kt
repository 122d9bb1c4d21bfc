package com.pririlin.fields.drone.dji

import state.NetworkRtkState
import app.field.RtkTelemetry

/**
 * Has the shape of a two-value combine transform and only pairs the values unchanged.
 */
internal val combineRtkState: suspend (NetworkRtkState, RtkTelemetry) -> Pair<NetworkRtkState, RtkTelemetry> =
  { ntrip, rtk -> ntrip to rtk }
