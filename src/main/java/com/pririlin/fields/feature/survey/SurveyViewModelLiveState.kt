package com.pririlin.fields.feature.survey

import com.pririlin.fields.feature.survey.SurveyViewModel.DroneSnapshot
import app.field.FieldProject
import app.field.LicenseStatus

/** Builds the live part of the UI state; the dialog and alert fields keep their defaults. */
internal fun liveState(
    project: FieldProject?,
    drone: DroneSnapshot,
    license: LicenseStatus,
): SurveyUiState = SurveyUiState(
    project = project,
    connectionState = drone.connectionState,
    rtkTelemetry = drone.rtkTelemetry,
    networkRtkConnectionState = drone.networkRtkConnectionState,
    flightTelemetry = drone.flightTelemetry,
    obstacleSensingState = drone.obstacleSensingState,
    gateState = drone.gateState,
    settings = drone.settings,
    isReadOnly = !license.isEntitled,
)
