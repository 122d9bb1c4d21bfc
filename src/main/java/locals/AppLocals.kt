package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.field.UnitFormatter
import com.pririlin.fields.model.UnitSystem

object AppLocals {
    /** The formatter for the user's unit system; the nav host provides it above every screen. */
    val unitFormatter = staticCompositionLocalOf { UnitFormatter(UnitSystem.METRIC) }
}
