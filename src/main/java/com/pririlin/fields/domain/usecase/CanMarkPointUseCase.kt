/*
 * Decides whether a survey point may be marked from RTK and flight telemetry plus settings. Checks
 * run in a fixed order, so the first failing rule gives the block reason. Poor RTK accuracy never
 * blocks; it only sets a warning on Allowed. The flow variant reruns the same check whenever any
 * input changes.
 */
package com.pririlin.fields.domain.usecase

import app.field.FlightTelemetry
import app.field.RtkTelemetry
import app.field.Settings2
import drone.DroneApi
import drone.WaypointStore
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CanMarkPointUseCase @Inject constructor(
    private val droneRepository: DroneApi,
    private val settingsRepository: WaypointStore,
) {
    /**
     * combine emits nothing until each of the four flows has emitted at least once, then
     * re-evaluates on every later emission.
     */
    fun observeCanMarkPoint(surveyModeActive: Flow<Boolean>): Flow<CanMarkPointResult> =
        combine(
            droneRepository.rtkTelemetry,
            droneRepository.flightTelemetry,
            settingsRepository.observeSettings(),
            surveyModeActive,
        ) { rtk, flight, settings, active ->
            canMarkPoint(
                rtk = rtk,
                flight = flight,
                settings = settings,
                surveyModeActive = active,
            )
        }

    fun canMarkPoint(
        rtk: RtkTelemetry,
        flight: FlightTelemetry,
        settings: Settings2,
        surveyModeActive: Boolean,
    ): CanMarkPointResult {
        if (!surveyModeActive) {
            return CanMarkPointResult.Blocked(BlockReason.SURVEY_MODE_INACTIVE)
        }

        // The gimbal must point straight down (-90°) within the configured tolerance
        if (abs(flight.gimbalPitchDegrees - -90.0) > settings.nadirToleranceDegrees) {
            // Blocked only when the deviation exceeds the tolerance: pitch -84 with tolerance 5
            // gives 6 > 5, while -85 gives exactly 5 and passes.
            return CanMarkPointResult.Blocked(BlockReason.NOT_NADIR)
        }

        // Checked after nadir, so a drone failing both reports NOT_NADIR.
        if (flight.position == null) {
            return CanMarkPointResult.Blocked(BlockReason.NO_POSITION)
        }

        val horizontalAccuracy = rtk.horizontalAccuracyMeters
        // A warning is set if the fix is not fixed, accuracy is unknown, or it exceeds the limit:
        // fixed at 0.03 m against a 0.05 m limit gives no warning, and a value equal to the limit
        // also passes.
        val lowAccuracy = !rtk.fixStatus.isFixed ||
            horizontalAccuracy == null ||
            horizontalAccuracy > settings.maxAccuracyMeters

        return CanMarkPointResult.Allowed(lowAccuracyWarning = lowAccuracy)
    }
}
