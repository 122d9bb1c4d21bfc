package app.field

import com.pririlin.fields.model.ExportFormat
import com.pririlin.fields.model.UnitSystem

/**
 * The user's settings. The tolerances (nadir, accuracy, minimum point distance) have no setting
 * screen and always keep their defaults.
 */
data class Settings2(
    val markerSizeDp: Int = 24,
    val markerOpacityPercent: Int = 80,
    val miniMapSizeDp: Int = 150,
    val obstacleDiameterMeters: Int = 4,
    val defaultExportFormats: Set<ExportFormat> = setOf(ExportFormat.XAG),
    val ntripHost: String = "",
    val ntripPort: Int = 0,
    val ntripMountPoint: String = "",
    val ntripUsername: String = "",
    val ntripPassword: String = "",
    val ntripReminderDismissed: Boolean = false,
    val unitSystem: UnitSystem = UnitSystem.METRIC,
    val nadirToleranceDegrees: Double = 5.0,
    val maxAccuracyMeters: Double = 0.05,
    val minimumDistance: Double = 0.5,
)
