/*
 * Gives many role names to the few palette colours defined in Theme.kt, so several roles resolve
 * to the same value. Changing one palette entry recolours every role built on it. Check every
 * alias before retuning a shared colour.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Colour roles of the screens, each taken from the palette in Theme.kt. */
object AppColors {
    // Surfaces
    val background: Color = Background
    val gradientTop: Color = HeaderTop
    val gradientStart: Color = HeaderTop
    val surface: Color = SurfaceRaised
    val surfaceHighlight: Color = SurfaceRaised
    val controlSurface: Color = SurfaceRaised
    /**
     * tapeBackground and buttonBackground are literal ARGB values rather than palette references,
     * so a palette change does not reach them. Modifier.panelBackground draws its panel with
     * buttonBackground.
     */
    val tapeBackground: Color = Color(0xB30F1418)
    val buttonBackground: Color = Color(0xCC1E272E)
    val buttonContainerColor: Color = SurfaceRaised

    // Lines
    val border: Color = Outline
    val outline: Color = Outline
    val outlineColor: Color = Outline
    val buttonBorder: Color = Outline
    val divider: Color = Outline
    val dividerColor: Color = Outline

    // Text and icons
    val textPrimary: Color = TextPrimary
    val primaryText: Color = TextPrimary
    val onBackground: Color = TextPrimary
    val text: Color = TextPrimary
    val textSecondary: Color = TextSecondary
    val secondaryText: Color = TextSecondary
    val textMuted: Color = TextMuted
    val mutedTextColor: Color = TextMuted
    val icon: Color = TextPrimary
    val iconTint: Color = TextPrimary
    val activeIcon: Color = TextPrimary
    val activeContent: Color = TextPrimary
    val buttonContentColor: Color = TextPrimary
    val inactiveIcon: Color = Inactive
    val inactive: Color = Inactive
    val unavailable: Color = TextMuted
    val noSelectionColor: Color = TextSecondary

    // Accent and state
    val accent: Color = Accent
    /**
     * Everything from primary to info aliases Accent. To change just one of these roles, give it
     * its own value instead of editing Accent.
     */
    val primary: Color = Accent
    val primaryButton: Color = Accent
    val highlight: Color = Accent
    val textAccent: Color = Accent
    val markerColor: Color = Accent
    val info: Color = Accent
    val onPrimary: Color = OnAccent
    val onPrimaryButton: Color = OnAccent
    val success: Color = Success
    val accentGreen: Color = Success
    val warning: Color = Warning
    val accentAmber: Color = Warning
    val caution: Color = Caution
    val accentOrange: Color = Caution
    val accentRed: Color = Danger
}
