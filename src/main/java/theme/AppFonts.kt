package theme

import androidx.compose.ui.text.font.FontFamily

/** Font roles of the screens: headings, body text and figures. */
object AppFonts {
    val display: FontFamily = HeadingFontFamily
    val primary: FontFamily = HeadingFontFamily
    val body: FontFamily = FontFamily.SansSerif
    val fontFamily: FontFamily = FontFamily.SansSerif
    val monospace: FontFamily = MonoFontFamily
}
