package com.pririlin.fields.feature.survey

import com.pririlin.fields.feature.survey.SurveyViewModel.DroneSnapshot
import app.field.FieldProject
import app.field.LicenseStatus

/** Builds the live part of the UI state; the dialog and alert fields keep their defaults. */
internal fun liveState(
    project: FieldProject,
    drone: DroneSnapshot,
    license: LicenseStatus,
): SurveyUiState = SurveyUiState(
    project = project,
    connection = drone.connection,
    rtk = drone.rtk,
    networkRtk = drone.networkRtk,
    flight = drone.flight,
    obstacleSensing = drone.obstacleSensing,
    gate = drone.gate,
    settings = drone.userSettings,
    locked = !license.isEntitled,
)
