/*
 * Draws a vertical stack of three icon buttons for nadir, forward and settings, each running its
 * own callback when tapped. LeftUtilityStack lays the buttons out top to bottom, and UtilityButton
 * gives every button the same size, tap area and tint.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingFlat
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import theme.AppColors
import theme.invoke

/**
 * Callers decide what each tap does. The modifier is applied only to the outer Column, so the
 * caller handles where the stack is placed.
 */
@Composable
fun LeftUtilityStack(
    onNadir: () -> Unit,
    onForward: () -> Unit,
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each button is 44dp tall with 10dp gaps between them, so the stack is 44*3 + 10*2 = 152dp
    // high.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The localized label becomes the icon's content description, which accessibility services
        // read aloud. No visible text is drawn.
        UtilityButton(Icons.Default.VerticalAlignBottom, stringResource(SurveyResourceIds.string.nadirLabel), onNadir)
        UtilityButton(Icons.AutoMirrored.Filled.TrendingFlat, stringResource(SurveyResourceIds.string.forwardLabel), onForward)
        UtilityButton(Icons.Default.Settings, stringResource(SurveyResourceIds.string.openSettingsLabel), onOpenSettings)
    }
}

@Composable
private fun UtilityButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    // The 44dp box keeps each button a fixed size and takes taps over all of it. The 20dp icon sits centred inside it.
    Box(
        modifier = Modifier.size(44.dp).clickable(onClick = onClick).padding(10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(20.dp), tint = AppColors.iconTint())
    }
}
