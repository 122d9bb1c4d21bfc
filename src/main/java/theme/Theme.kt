/*
 * Defines the palette and font values that AppColors and AppFonts alias. AppTheme feeds the same
 * palette into a Material 3 dark colour scheme, so Material components and the custom colour roles
 * agree.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// Palette of the app: a dark theme, so text stays readable outdoors on the controller screen.
val Background = Color(0xFF0F1418)
val HeaderTop = Color(0xFF1D2A35)
val SurfaceRaised = Color(0xFF1E272E)
val Outline = Color(0xFF34434F)
val TextPrimary = Color(0xFFF2F5F7)
val TextSecondary = Color(0xFF9AA7B1)
val TextMuted = Color(0xFF6B7882)
val Accent = Color(0xFF3DA5F4)
val OnAccent = Color(0xFF07131D)
val Success = Color(0xFF3CCB6B)
val Warning = Color(0xFFF2B233)
val Caution = Color(0xFFF2803A)
val Danger = Color(0xFFE5484D)
val Inactive = Color(0xFF56626B)

val HeadingFontFamily: FontFamily = FontFamily.SansSerif
val MonoFontFamily: FontFamily = FontFamily.Monospace

/**
 * Both helpers return palette values directly, not AppColors roles, so they follow palette edits
 * but not changes to the roles.
 */
fun bannerTextColor(): Color = TextPrimary

fun infoIconTint(): Color = Accent

/** Lets a colour or font token also be read in call form, e.g. `AppColors.accent()`. */
operator fun Color.invoke(): Color = this

operator fun FontFamily.invoke(): FontFamily = this

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Scheme entries not listed here keep the darkColorScheme defaults.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Accent,
            onPrimary = OnAccent,
            background = Background,
            onBackground = TextPrimary,
            surface = SurfaceRaised,
            onSurface = TextPrimary,
            onSurfaceVariant = TextSecondary,
            outline = Outline,
            error = Danger,
        ),
        content = content,
    )
}
