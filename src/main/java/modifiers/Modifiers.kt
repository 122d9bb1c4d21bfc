package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A translucent rounded panel behind overlay content, with a thin outline. */
fun Modifier.panelBackground(radius: Dp): Modifier {
    val shape = RoundedCornerShape(radius)
    return background(AppColors.buttonBackground, shape).border(1.dp, AppColors.border, shape)
}
