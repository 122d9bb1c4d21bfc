package com.pririlin.fields.feature.survey

import com.pririlin.fields.domain.usecase.AccessDecision
import com.pririlin.fields.feature.survey.SurveyViewModel.DroneSnapshot
import app.field.ConnectionState
import app.field.FlightTelemetry
import model.NetworkRtkState
import app.field.ObstacleSensingState
import app.field.RtkTelemetry
import model.UserSettings

/** Groups the first three drone inputs so they can be combined with the rest. */
internal fun combineDroneInputs(
    connection: ConnectionState,
    rtk: RtkTelemetry,
    networkRtk: NetworkRtkState,
): Triple<ConnectionState, RtkTelemetry, NetworkRtkState> = Triple(connection, rtk, networkRtk)

/**
 * Expects the triple from combineDroneInputs, destructured by position as connection, rtk,
 * networkRtk.
 */
internal fun buildDroneSnapshot(
    inputs: Triple<ConnectionState, RtkTelemetry, NetworkRtkState>,
    flight: FlightTelemetry,
    obstacle: ObstacleSensingState,
    settings: UserSettings,
    gate: AccessDecision,
): DroneSnapshot {
    val (connection, rtk, networkRtk) = inputs
    // Arguments are passed by position, so their order must match the DroneSnapshot constructor's
    // parameter order.
    return DroneSnapshot(connection, rtk, networkRtk, flight, obstacle, settings, gate)
}
