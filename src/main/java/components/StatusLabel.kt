/*
 * Lays out one row, with the caller's modifier applied to the whole row while the dot and text
 * keep fixed sizes.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A coloured dot followed by a status text in the same colour. */
@Composable
fun StatusLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    // CenterVertically keeps the 8 dp dot centred against the taller 14 sp text line.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Because the box is square, drawing its background in CircleShape fills a circle without
        // a separate clip.
        Box(Modifier.size(8.dp).background(color, CircleShape))
        Text(text = text, modifier = Modifier.padding(start = 8.dp), color = color, fontSize = 14.sp)
    }
}
