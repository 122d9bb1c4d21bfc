/*
 * Draws a crosshair-style marker: a vertical stem from the top, a colored ring with a thin black
 * outline, and dashed, translucent horizontal arms reaching out from the ring's sides.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Arm length in dp; the canvas is widened by twice this so both arms fit beside the marker.
 */
const val ARM_LENGTH = 60
/**
 * Used both as the arms' alpha and as the outline's width factor relative to the ring stroke.
 */
const val GUIDE_ALPHA = 0.4f

@Composable
fun CenterMarker(color: Color, size: Int, modifier: Modifier = Modifier) {
  // Keyed only on color; size changes still apply because this.size is read from the DrawScope at
  // draw time.
  val onDraw: DrawScope.() -> Unit = remember(color) {
    {
      // The canvas is size dp tall and wider than that, so minDimension is the height; e.g. size
      // 40 gives a 4.8 dp stroke and an 11.2 dp ring radius.
      val strokeWidth = this.size.minDimension * 0.12f
      val centerX = this.size.width / 2f
      val circleRadius = this.size.minDimension * 0.28f
      val center = Offset(centerX, this.size.height * 0.78f)
      val armLength = ARM_LENGTH.dp.toPx()
      val midY = center.y
      val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f))
      val armColor = color.copy(alpha = GUIDE_ALPHA)

      // Left arm: from gap edge outward
      drawLine(
        color = armColor,
        start = Offset(centerX - circleRadius, midY),
        end = Offset(centerX - circleRadius - armLength, midY),
        strokeWidth = strokeWidth * 0.5f,
        pathEffect = dashEffect
      )
      // Right arm
      drawLine(
        color = armColor,
        start = Offset(centerX + circleRadius, midY),
        end = Offset(centerX + circleRadius + armLength, midY),
        strokeWidth = strokeWidth * 0.5f,
        pathEffect = dashEffect
      )

      // Stem: from top of canvas to section above circle
      drawLine(
        color = color,
        start = Offset(centerX, 0f),
        end = Offset(centerX, this.size.height * 0.70f),
        strokeWidth = strokeWidth
      )
      // Color ring
      drawCircle(color, circleRadius, center, style = Stroke(width = strokeWidth))
      // Black outline drawn outward from color ring
      drawCircle(Color.Black, circleRadius + strokeWidth, center, style = Stroke(width = strokeWidth * GUIDE_ALPHA))
    }
  }
  Canvas(
    modifier = modifier
      .width((size + ARM_LENGTH * 2).dp)
      .height(size.dp),
    onDraw = onDraw
  )
}
