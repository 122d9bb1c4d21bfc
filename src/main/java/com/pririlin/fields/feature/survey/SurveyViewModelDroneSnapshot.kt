/*
 * Assembles a DroneSnapshot in two stages: the first three drone inputs are packed into a Triple,
 * then unpacked and joined with the flight, obstacle, settings and gate values.
 */
package com.pririlin.fields.feature.survey

import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.feature.survey.SurveyViewModel.DroneSnapshot
import app.field.ConnectionState
import app.field.FlightTelemetry
import app.field.ConnectionState2
import app.field.ObstacleSensingState
import app.field.RtkTelemetry
import app.field.Settings2

/** Groups the first three drone inputs so they can be combined with the rest. */
internal fun combineDroneInputs(
    connection: ConnectionState,
    rtk: RtkTelemetry,
    networkRtk: ConnectionState2,
): Triple<ConnectionState, RtkTelemetry, ConnectionState2> = Triple(connection, rtk, networkRtk)

/**
 * Each argument reaches the snapshot unchanged; nothing is validated or derived here.
 */
internal fun buildDroneSnapshot(
    inputs: Triple<ConnectionState, RtkTelemetry, ConnectionState2>,
    flight: FlightTelemetry,
    obstacle: ObstacleSensingState,
    settings: Settings2,
    gate: CanMarkPointResult,
): DroneSnapshot {
    // Destructuring is positional, so first, second and third become connection, rtk and
    // networkRtk.
    val (connection, rtk, networkRtk) = inputs
    return DroneSnapshot(connection, rtk, networkRtk, flight, obstacle, settings, gate)
}
