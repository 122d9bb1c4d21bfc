/*
 * Draws a compact flight heads-up strip from a SurveyUiState: wind and speed on the left, home
 * distance, heading text and a compass dial in the middle, and vertical speed and altitude on the
 * right. FlightInfoHud reads the telemetry and obstacle-sensing state and passes plain numbers
 * down to private composables. Those composables convert values through the composition-local unit
 * formatter for display text, but feed raw metre values to the tapes. Every label goes through
 * HudText, which stacks a dark stroked copy under the coloured text. CompassDial draws a north-up
 * dial with a heading needle and, when an obstacle is near enough to get a colour, an arc toward
 * it.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pririlin.fields.model.ObstacleDirection
import com.pririlin.fields.R as Res

import app.field.ObstacleSensingState

import locals.AppLocals.unitFormatter as localUnitFormatter
import theme.AppColors
import theme.AppFonts

import kotlin.math.cos
import kotlin.math.sin

/**
 * Used both by the caller's Modifier.size and by the inner Canvas, so the drawing and the letter
 * overlay share one square; the dial radius becomes half of it, 34 dp.
 */
private val DIAL_SIZE = 68.dp
/**
 * Height of both tapes; VerticalTapeBar places its level bar and marker by subtracting the filled
 * height from this, so changing it moves both together.
 */
private val TAPE_HEIGHT = 28.dp
/**
 * Divides the raw m/s speed before any unit conversion, so the tape fill stays the same when the
 * displayed unit changes.
 */
private const val SPEED_TAPE_SCALE = 20.0
/**
 * Divides raw metre height and go-home altitude; like the speed scale, it works on metres whatever
 * unit the text shows.
 */
private const val HEIGHT_TAPE_SCALE = 120.0

/**
 * Lays the three groups in a Row aligned to the bottom, so columns of different heights line up at
 * their lower edge; the caller's modifier only gets the outer padding added.
 */
@Composable
fun FlightInfoHud(uiState: SurveyUiState, modifier: Modifier = Modifier) {
    val flightState = uiState.flightTelemetry
    val obstacleState = uiState.obstacleSensingState

    Row(
        modifier = modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Heading is passed in so the wind arrow can be turned relative to it.
        WindAndSpeedColumn(
            windSpeed = flightState.windSpeedMetersPerSecond,
            windDirection = flightState.windDirectionDegrees,
            headingDeg = flightState.headingDegrees,
            speed = flightState.speedMetersPerSecond,
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            val homeDistance = flightState.homeDistanceMeters
            // The whole home-distance line is left out when the distance is null, rather than
            // showing zero.
            if (homeDistance != null) {
                // The value and its unit label come from the same formatter, so the number and the
                // unit stay in step.
                val homeDistanceUnit = localUnitFormatter.current
                val homeDistanceValue = homeDistanceUnit.convertDistance(homeDistance)
                HudText(
                    text = stringResource(
                        Res.string.flight_dist_from_home,
                        homeDistanceValue,
                        homeDistanceUnit.getDistanceUnit(),
                    ),
                    color = AppColors.primaryText,
                    fontSize = 9.sp,
                    family = AppFonts.monospace,
                )
            }
            // Heading goes into the format string in degrees as is, with no unit conversion.
            HudText(
                text = stringResource(Res.string.flight_compass_heading, flightState.headingDegrees),
                color = AppColors.highlight,
                fontSize = 10.sp,
                weight = FontWeight.Bold,
                family = AppFonts.monospace,
            )
            // Obstacle state goes only to the dial, which decides from its distance whether to
            // draw a warning arc.
            CompassDial(flightState.headingDegrees, obstacleState, Modifier.size(DIAL_SIZE))
        }
        VerticalSpeedAndAltitudeColumn(
            verticalSpeed = flightState.verticalSpeedMetersPerSecond,
            height = flightState.heightMeters,
            ellipsoidHeight = flightState.altitudeAboveSeaLevelMeters,
            goHomeAltitude = flightState.goHomeAltitudeMeters,
        )
    }
}

/**
 * Right-aligned column: vertical speed, then a tape beside the large height figure, then an
 * optional second altitude line. Null vertical speed and null height are shown as 0, while a null
 * ellipsoidHeight hides its row and a null goHomeAltitude hides the tape marker.
 */
@Composable
private fun VerticalSpeedAndAltitudeColumn(
    verticalSpeed: Double?,
    height: Double?,
    ellipsoidHeight: Double?,
    goHomeAltitude: Double?,
) {
    val altitudeUnit = localUnitFormatter.current
    Column(
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // flight_vertical_speed_value serves as a plain number format here and again for
            // height, the second altitude, wind and speed.
            HudText(
                text = stringResource(
                    Res.string.flight_vertical_speed_value,
                    altitudeUnit.convertSpeed(verticalSpeed ?: 0.0),
                ),
                color = AppColors.primaryText,
                fontSize = 9.sp,
                family = AppFonts.monospace,
            )
            // The vertical speed unit is a fixed string resource, not taken from the unit
            // formatter.
            HudText(
                text = stringResource(Res.string.flight_vertical_speed_unit),
                color = AppColors.secondaryText,
                fontSize = 8.sp,
                modifier = Modifier.padding(start = 3.dp),
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The tape fills at height / HEIGHT_TAPE_SCALE, so 60 m sits halfway and anything
            // at or above 120 m pins to the top. The go-home marker uses the same divisor so that
            // it lines up with the height indicator on the same tape.
            VerticalTapeBar(
                value = ((height ?: 0.0) / HEIGHT_TAPE_SCALE).toFloat(),
                color = AppColors.highlight,
                marker = goHomeAltitude?.let { (it / HEIGHT_TAPE_SCALE).toFloat() },
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                HudText(
                    text = stringResource(
                        Res.string.flight_vertical_speed_value,
                        altitudeUnit.convertDistance(height ?: 0.0),
                    ),
                    color = AppColors.highlight,
                    fontSize = 15.sp,
                    weight = FontWeight.Bold,
                    family = AppFonts.monospace,
                )
                // The reference label is resolved first and then inserted, with the formatter's
                // distance unit, into flight_altitude_unit.
                HudText(
                    text = stringResource(
                        Res.string.flight_altitude_unit,
                        stringResource(Res.string.flight_altitude_reference),
                        altitudeUnit.getDistanceUnit(),
                    ),
                    color = AppColors.secondaryText,
                    fontSize = 8.sp,
                )
            }
        }

        if (ellipsoidHeight != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Top,
            ) {
                HudText(
                    text = stringResource(Res.string.flight_vertical_speed_value, altitudeUnit.convertDistance(ellipsoidHeight)),
                    color = AppColors.primaryText,
                    fontSize = 8.5.sp,
                    family = AppFonts.monospace,
                )
                HudText(
                    text = stringResource(Res.string.flight_ellipsoid_altitude_unit),
                    color = AppColors.secondaryText,
                    fontSize = 8.sp,
                )
            }
        }
    }
}

/**
 * Draws a 3 dp track with a 2 dp level bar and an optional circular marker, both placed from the
 * top as TAPE_HEIGHT minus the filled height. Values are fractions clamped to 0..1, so a caller's
 * ratio above 1 pins at the top and a negative one at the bottom.
 */
@Composable
private fun VerticalTapeBar(
    value: Float,
    color: Color,
    modifier: Modifier = Modifier,
    marker: Float? = null,
) {
    Box(
        modifier = modifier
            .width(3.dp)
            .height(TAPE_HEIGHT)
            .background(AppColors.tapeBackground, RoundedCornerShape(1.5.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Trace: value 0.5 gives valueHeight 14 dp, so the bar starts at 28 − 14 − 1 = 13 dp and,
        // being 2 dp tall, is centred on the 14 dp level; the 1 dp is its half height. At 7 dp
        // wide it reaches past the 3 dp track.
        val valueHeight = TAPE_HEIGHT * value.coerceIn(0f, 1f)
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(y = (TAPE_HEIGHT - valueHeight - 1.dp))
                .size(width = 7.dp, height = 2.dp)
                .background(color, RoundedCornerShape(1.dp)),
        )
        if (marker != null) {
            // Same centring for the 7 dp circle: subtracting 3.5 dp, its half size, puts its
            // centre on the marker level, and x = 4 dp sets it 1 dp to the right of the track.
            val markerHeight = TAPE_HEIGHT * marker.coerceIn(0f, 1f)
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = 4.dp, y = (TAPE_HEIGHT - markerHeight - 3.5.dp))
                    .size(7.dp)
                    .background(AppColors.markerColor, CircleShape),
            )
        }
    }
}

/**
 * Both Texts sit in one Box at TopStart with the same size, weight and family, so their glyphs
 * overlap exactly; the stroked copy is drawn first and the plain one over it, leaving the outline
 * visible only around the edges. The stroke width is in pixels, so the outline does not scale with
 * screen density.
 */
@Composable
private fun HudText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    weight: FontWeight? = null,
    family: FontFamily? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Dark outline drawn underneath the coloured text
        Text(
            text = text,
            fontWeight = weight,
            fontFamily = family,
            style = LocalTextStyle.current.copy(
                color = Color.Black.copy(alpha = 0.75f),
                fontSize = fontSize,
                drawStyle = Stroke(width = 2.5f, join = StrokeJoin.Round),
            ),
        )
        // Only colour, size, weight and family are set, so the rest of the style comes from
        // LocalTextStyle, as it does for the outline copy.
        Text(text = text, color = color, fontSize = fontSize, fontWeight = weight, fontFamily = family)
    }
}

/**
 * Left column: wind label, wind speed and an optional direction arrow, then the large speed figure
 * with its tape. Null wind speed and null speed show as 0, while a null wind direction only
 * removes the arrow.
 */
@Composable
private fun WindAndSpeedColumn(
    windSpeed: Double?,
    windDirection: Double?,
    headingDeg: Double,
    speed: Double?,
) {
    val windSpeedUnit = localUnitFormatter.current
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            HudText(
                text = stringResource(Res.string.flight_wind_label),
                color = AppColors.secondaryText,
                fontSize = 8.sp,
            )

            HudText(
                text = stringResource(
                    Res.string.flight_vertical_speed_value,
                    windSpeedUnit.convertSpeed(windSpeed ?: 0.0),
                ),
                color = AppColors.primaryText,
                fontSize = 9.sp,
                modifier = Modifier.padding(start = 3.dp),
                family = AppFonts.monospace,
            )
            if (windDirection != null) {
                // The rotation is wind direction minus heading: wind 270° with heading 90° turns
                // the arrow 180°, so it is drawn relative to the heading rather than to the
                // north-up dial.
                Icon(
                    imageVector = Icons.Default.Navigation,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 3.dp).size(9.dp)
                        .rotate((windDirection - headingDeg).toFloat()),
                    tint = AppColors.markerColor,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HudText(
                    text = stringResource(
                        Res.string.flight_vertical_speed_value,
                        windSpeedUnit.convertSpeed(speed ?: 0.0),
                    ),
                    color = AppColors.highlight,
                    fontSize = 15.sp,
                    weight = FontWeight.Bold,
                    family = AppFonts.monospace,
                )
                // Reuses flight_altitude_unit as a two-part label, here filled with the speed
                // reference and the formatter's speed unit.
                HudText(
                    text = stringResource(
                        Res.string.flight_altitude_unit,
                        stringResource(Res.string.flight_speed_reference),
                        windSpeedUnit.getSpeedUnit(),
                    ),
                    color = AppColors.secondaryText,
                    fontSize = 8.sp,
                )
            }
            // Speed fills the tape at speed / SPEED_TAPE_SCALE, so 10 m/s is half full and 20 m/s
            // or more is full.
            VerticalTapeBar(
                value = ((speed ?: 0.0) / SPEED_TAPE_SCALE).toFloat(),
                color = AppColors.highlight,
            )
        }
    }
}


/**
 * Draws on a Canvas from back to front: dark disc, rim, ticks, obstacle arc, heading needle and
 * centre dot, with the cardinal letters overlaid as Text in the Box. Ticks and letters never
 * rotate, so the dial stays north-up and only the needle turns with heading.
 */
@Composable
private fun CompassDial(headingDeg: Double, obstacleState: ObstacleSensingState, modifier: Modifier = Modifier) {
    // A null colour, from a missing or far distance, suppresses the arc below even when a
    // direction is known.
    val dialColor = colorForObstacleDistance(obstacleState.distanceMeters)
    val direction = obstacleState.direction
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(DIAL_SIZE)) {
            val radius = size.minDimension / 2f
            val center = Offset(size.width / 2f, size.height / 2f)
            drawCircle(Color.Black.copy(alpha = 0.55f), radius, center)
            drawCircle(AppColors.tapeBackground, radius, center, style = Stroke(width = 1.dp.toPx()))

            // Tick marks every 30 degrees, longer on the cardinal directions
            for (deg in 0 until 360 step 30) {
                val isCardinal = deg % 90 == 0
                val len = if (isCardinal) 5.dp.toPx() else 2.5.dp.toPx()
                // Subtracting 90 moves 0° from the canvas's 3 o'clock to 12 o'clock: deg 0 gives
                // rad −π/2, cos 0 and sin −1, so that tick sits straight above the centre, and deg
                // 90 gives rad 0, to the right. Because canvas y grows downward, angles run
                // clockwise as on a compass.
                val rad = Math.toRadians((deg - 90).toDouble())
                // The outer end sits 1 dp inside the radius, matching the rim's stroke width, and
                // the inner end a further 5 or 2.5 dp in.
                val outer = Offset(
                    center.x + (radius - 1.dp.toPx()) * cos(rad).toFloat(),
                    center.y + (radius - 1.dp.toPx()) * sin(rad).toFloat(),
                )
                val inner = Offset(
                    center.x + (radius - 1.dp.toPx() - len) * cos(rad).toFloat(),
                    center.y + (radius - 1.dp.toPx() - len) * sin(rad).toFloat(),
                )
                drawLine(
                    color = if (isCardinal) AppColors.primaryText else AppColors.secondaryText,
                    start = inner,
                    end = outer,
                    strokeWidth = 1.dp.toPx(),
                )
            }

            // Arc marking the obstacle direction, centred on it
            if (dialColor != null && direction != null) {
                // Obstacle direction is relative to the aircraft, so heading is added to turn it
                // into a compass bearing; adding 360 before the remainder keeps small negative
                // headings in range. Example: heading 45° with obstacle RIGHT gives 135°.
                val indicatorDeg = (directionToDegrees(direction) + headingDeg + 360.0) % 360.0
                val halfArcDeg = 22f
                val arcRadius = radius - 3.dp.toPx()
                // drawArc measures from 3 o'clock, so −90 converts the bearing and −halfArcDeg
                // backs up half the arc: 135 − 90 − 22 = 23°, sweeping to 67° and centred on 45°,
                // the lower-right point that matches bearing 135.
                drawArc(
                    color = dialColor,
                    startAngle = (indicatorDeg - 90.0 - halfArcDeg).toFloat(),
                    sweepAngle = HEADING_ARC_SWEEP,
                    useCenter = false,
                    topLeft = Offset(center.x - arcRadius, center.y - arcRadius),
                    size = Size(arcRadius * 2f, arcRadius * 2f),
                    style = Stroke(width = 3.dp.toPx()),
                )
            }

            // DrawScope.rotate turns clockwise for positive degrees about the centre, so the line
            // drawn straight up ends pointing along the heading; 90° points at the E label.
            rotate(degrees = headingDeg.toFloat(), pivot = center) {
                drawLine(
                    color = AppColors.primaryText,
                    start = center,
                    end = Offset(center.x, center.y - radius * 0.72f),
                    strokeWidth = 1.5.dp.toPx(),
                )
            }
            // Drawn last so that the dot covers the needle's start at the centre.
            drawCircle(AppColors.primaryText, 1.5.dp.toPx(), center)
        }

        // Letters are placed by Box alignment inside the same DIAL_SIZE square; only N is bold and
        // in the primary colour.
        Text(
            text = stringResource(Res.string.flight_compass_cardinal_n),
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 2.dp),
            color = AppColors.primaryText,
            fontSize = 7.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(Res.string.flight_compass_cardinal_e),
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 2.dp),
            color = AppColors.secondaryText,
            fontSize = 7.sp,
        )
        Text(
            text = stringResource(Res.string.flight_compass_cardinal_s),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 2.dp),
            color = AppColors.secondaryText,
            fontSize = 7.sp,
        )
        Text(
            text = stringResource(Res.string.flight_compass_cardinal_w),
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 2.dp),
            color = AppColors.secondaryText,
            fontSize = 7.sp,
        )
    }
}

/**
 * Angles run clockwise from the nose, the convention CompassDial adds heading to. The when has no
 * else branch, so any new ObstacleDirection entry must be given an angle here before this
 * compiles.
 */
private fun directionToDegrees(direction: ObstacleDirection): Double = when (direction) {
    ObstacleDirection.FRONT -> 0.0
    ObstacleDirection.RIGHT -> 90.0
    ObstacleDirection.BACK -> 180.0
    ObstacleDirection.LEFT -> 270.0
}

/**
 * Takes the obstacle distance in metres: up to 2 gives the danger colour, up to 5 gives the caution
 * colour, and null or anything larger gives no colour.
 */
private fun colorForObstacleDistance(distance: Double?): Color? = when {
    distance == null -> null
    // Danger is tested before caution, so a distance within both thresholds gets the danger
    // colour.
    distance <= ObstacleSensingState.DANGER_DISTANCE_METERS -> AppColors.accentRed
    distance <= ObstacleSensingState.CAUTION_DISTANCE_METERS -> AppColors.caution
    else -> null
}

/**
 * Must stay equal to twice halfArcDeg in CompassDial, or the obstacle arc no longer centres on its
 * bearing.
 */
private const val HEADING_ARC_SWEEP = 44f
