/*
 * Carries one RTK fix reading; status defaults to NONE and every other field to null, so a default
 * instance has no measurements.
 */
package app.field

import com.pririlin.fields.model.RtkFixStatus

data class RtkTelemetry(
    val status: RtkFixStatus = RtkFixStatus.NONE,
    val horizontalAccuracyMeters: Double? = null,
    val verticalAccuracyMeters: Double? = null,
    val satelliteCount: Int? = null,
    val source: String? = null,
    val moduleEnabled: Boolean? = null
)
