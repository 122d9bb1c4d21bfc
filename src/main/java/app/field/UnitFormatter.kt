/*
 * Converts metric inputs into the chosen unit system and renders them as locale-formatted strings
 * with unit suffixes. Distance and speed pass through their convert method and then formatNumber.
 * Area is always shown in hectares, followed by mu for metric or acres for imperial.
 */
package app.field

import com.pririlin.fields.model.UnitSystem
import java.util.Locale

/** Formats field measurements for the user's preferred unit system. */
class UnitFormatter(
    val unitSystem: UnitSystem,
    private val locale: Locale = Locale.getDefault(),
) {
    /**
     * Any system other than imperial gets meters.
     */
    fun getDistanceUnit(): String = if (unitSystem == UnitSystem.IMPERIAL) "ft" else "m"

    fun getSpeedUnit(): String = if (unitSystem == UnitSystem.IMPERIAL) "mph" else "m/s"

    /**
     * Input is always meters; for imperial in an English locale, 10 m becomes "32.8 ft".
     */
    fun formatDistance(valueInMeters: Double, fractionDigits: Int = 1): String {
        val converted = convertDistance(valueInMeters)
        return "${formatNumber(converted, fractionDigits)} ${getDistanceUnit()}"
    }

    /**
     * For imperial, 10 m/s becomes 22.37, which prints as "22.4 mph".
     */
    fun formatSpeed(valueInMetersPerSecond: Double, decimals: Int = 1): String {
        val converted = convertSpeed(valueInMetersPerSecond)
        return "${formatNumber(converted, decimals)} ${getSpeedUnit()}"
    }

    /** Returns the area in hectares plus its mu (metric) or acre (imperial) equivalent. */
    fun formatArea(square_meters: Double): String {
        // In metric, 20,000 m² gives "2.00 ha (30.0 mu)".
        val hectares = formatHectares(square_meters)
        return "$hectares (${formatAreaInUnits(square_meters)})"
    }

    fun convertDistance(meters: Double): Double = when (unitSystem) {
        UnitSystem.METRIC -> meters
        UnitSystem.IMPERIAL -> meters * FEET_PER_METER
    }

    fun convertSpeed(metersPerSecond: Double): Double = when (unitSystem) {
        UnitSystem.METRIC -> metersPerSecond
        UnitSystem.IMPERIAL -> metersPerSecond * MPH_PER_MPS
    }

    fun formatHectares(squareMeters: Double): String {
        val ha = squareMeters / SQ_METERS_PER_HECTARE
        return "${formatNumber(ha, 2)} ha"
    }

    fun formatAreaInUnits(squareMeters: Double): String = when (unitSystem) {
        UnitSystem.METRIC -> {
            val mu = squareMeters / SQ_METERS_PER_HECTARE * MU_PER_HECTARE
            "${formatNumber(mu, 1)} mu"
        }

        UnitSystem.IMPERIAL -> {
            // For imperial, 4,046.8564224 m² gives "1.00 ac".
            val acres = squareMeters / SQ_METERS_PER_ACRE
            "${formatNumber(acres, 2)} ac"
        }
    }

    /**
     * The decimal separator follows the constructor locale, so a comma-decimal locale renders 1.5
     * as "1,5".
     */
    fun formatNumber(value: Double, fractionDigits: Int): String =
        String.format(locale, "%.${fractionDigits}f", value)

    companion object {
        const val FEET_PER_METER = 3.280839895013123
        const val MPH_PER_MPS = 2.236936292054402
        /** Square meters in one hectare (1 ha = 10,000 m²). */
        const val SQ_METERS_PER_HECTARE = 10_000.0
        // Fixed mu-per-hectare ratio used by the metric area label.
        const val MU_PER_HECTARE = 15.0
        /** Square meters in one acre (1 acre = 4,046.8564224 m²). */
        const val SQ_METERS_PER_ACRE = 4_046.8564224
    }
}
