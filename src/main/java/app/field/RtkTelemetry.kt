/*
 * Carries one RTK fix reading; fixStatus defaults to NONE and every other field to null, so a default
 * instance has no measurements.
 */
package app.field

import com.pririlin.fields.model.RtkFixStatus

data class RtkTelemetry(
    val fixStatus: RtkFixStatus = RtkFixStatus.NONE,
    val horizontalAccuracyMeters: Double? = null,
    val verticalAccuracyMeters: Double? = null,
    val satelliteTotal: Int? = null,
    val sourceName: String? = null,
    val moduleEnabled: Boolean? = null
)
