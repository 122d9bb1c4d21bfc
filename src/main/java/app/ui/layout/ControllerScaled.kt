/*
 * Runs content with the ambient density multiplied by scale, so dp sizes inside grow or shrink by
 * that factor.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun ControllerScaled(
    scale: Float,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Font scale is kept, but sp text still follows the new density.
    CompositionLocalProvider(
        LocalDensity provides
            Density(
                density = density.density * scale,
                fontScale = density.fontScale,
            ),
        content = content,
    )
}
