package com.pririlin.fields.feature.survey

import androidx.compose.ui.graphics.Color
import app.field.MapFeature

/**
 * One colour per kind of map object, shared by the reticle, the object dropdown and the maps.
 */
fun MapFeature.colorOf(): Color = when (this) {
    MapFeature.Boundary -> Color(0xFF4CAF50)
    is MapFeature.Obstacle -> Color(0xFFE53935)
    is MapFeature.NoSpray -> Color(0xFFFF9800)
    is MapFeature.Path -> Color(0xFF29B6F6)
}
