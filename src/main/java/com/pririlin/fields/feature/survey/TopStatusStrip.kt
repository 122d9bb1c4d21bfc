/*
 * Draws the survey screen's top strip from a single SurveyUiState. The strip holds a logo, a
 * cluster of connection, RTK, battery and remote-signal readouts, and the project title. The RTK
 * readout is clickable and sets a remembered flag that shows RtkStatusPopup; the popup clears that
 * flag on dismiss and before forwarding the settings callback. rtkStatusColor and rtkStatusLabel
 * both combine the fix status with the RTK connection state, so a FIX whose module is not Ready
 * gets a warning color and an extra label suffix.
 */
package com.pririlin.fields.feature.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material.icons.filled.SettingsRemote
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.field.ConnectionState
import app.field.RtkState
import com.pririlin.fields.R
import theme.AppColors
import theme.AppFonts
import app.ui.util.AppLogo
import app.ui.util.touchTarget
import com.pririlin.fields.model.RtkFixStatus

/**
 * Apart from the popup flag, all actions go up through callbacks, and onToggleRtkModule is handed
 * to the popup unchanged.
 */
@Composable
fun TopStatusStrip(
    uiState: SurveyUiState,
    onOpenProjectList: () -> Unit,
    onOpenSettings: () -> Unit,
    onToggleRtkModule: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val flight = uiState.flightTelemetry
    val rtk = uiState.rtkTelemetry
    val rtkConnection = uiState.rtkConnectionState
    // The safe cast gives null for any state other than Connected, which selects both the inactive
    // dot color and the "-" fallback name below.
    val connected = uiState.connectionState as? ConnectionState.Connected
    Row(
        modifier = modifier
            .heightIn(min = 52.dp)
            .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = .35f), Color.Transparent)))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppLogo()
        // Computed once and shared by the RTK readout's icon and text through MonoValue.
        val fixColor = rtkStatusColor(rtk.fixStatus, rtkConnection)
        // Popup visibility lives only in this composition, not in uiState, so it survives
        // recomposition but is reset if the strip leaves composition.
        var showRtkStatus by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .touchTarget(min = 20.dp)
                .padding(horizontal = 14.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            DotValue(if (connected != null) AppColors.success else AppColors.inactive, connected?.deviceName ?: "-", AppColors.text)
            Icon(
                Icons.Default.SignalCellularAlt,
                stringResource(R.string.telemetry_rtk),
                modifier = Modifier.size(15.dp),
                tint = AppColors.icon
            )
            // The popup is composed inside the same Box as the readout that opens it.
            Box(contentAlignment = Alignment.TopStart) {
                MonoValue(
                    rtkStatusLabel(rtk.fixStatus, rtkConnection),
                    fixColor,
                    Icons.Default.GpsFixed,
                    modifier = Modifier.clickable { showRtkStatus = true }
                )
                if (showRtkStatus) {
                    RtkStatusPopup(
                        uiState = uiState,
                        onDismiss = { showRtkStatus = false },
                        onOpenSettings = {
                            showRtkStatus = false
                            onOpenSettings()
                        },
                        onToggleRtkModule = onToggleRtkModule
                    )
                }
            }
            // A null battery level is formatted as "--" in the percent string; a level of 87
            // passes "87" into the same resource.
            MonoValue(
                stringResource(R.string.telemetry_unit_percent, flight.batteryLevel?.toString() ?: "--"),
                AppColors.icon,
                Icons.Default.BatteryFull
            )
            MonoValue(
                stringResource(R.string.telemetry_unit_percent, flight.remoteSignal?.toString() ?: "--"),
                AppColors.icon,
                Icons.Default.SettingsRemote
            )
        }
        // Only a saved project shows its title; a null or unsaved project falls back to the
        // unnamed label.
        Text(
            uiState.project?.takeIf { it.isSaved }?.title ?: stringResource(R.string.project_unnamed),
            modifier = Modifier
                .touchTarget(min = 20.dp)
                .clickable(onClick = onOpenProjectList)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            color = AppColors.text,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

}

/**
 * Draws a 6dp colored dot followed by text, with separate colors for dot and text.
 */
@Composable
private fun DotValue(
    color: Color,
    text: String,
    textColor: Color
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .size(6.dp)
                .background(color, CircleShape)
        )
        Text(
            text,
            modifier = Modifier.padding(start = 6.dp),
            color = textColor,
            fontSize = 11.5.sp,
            fontFamily = AppFonts.fontFamily
        )
    }
}

/**
 * Icon and text share one tint, so a status color applies to both.
 */
@Composable
private fun MonoValue(
    text: String,
    color: Color,
    icon: ImageVector,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, leaving the text as the only readable value.
        Icon(icon, null, modifier = Modifier.size(14.dp), tint = color)
        Text(
            text,
            modifier = Modifier.padding(start = 4.dp),
            color = color,
            fontSize = 11.5.sp,
            fontFamily = AppFonts.fontFamily
        )
    }
}

/**
 * Only FIX with RtkState.Ready yields the success color; a FIX with any other state is shown as a
 * warning, like FLOAT. The when has no else branch, so a new RtkFixStatus value needs its own
 * branch here.
 */
fun rtkStatusColor(
    status: RtkFixStatus,
    readiness: RtkState
): Color = when (status) {
    RtkFixStatus.FIX -> if (readiness == RtkState.Ready) AppColors.success else AppColors.warning
    RtkFixStatus.FLOAT -> AppColors.warning
    RtkFixStatus.SINGLE -> AppColors.info
    // LOST and NONE are not told apart by color.
    RtkFixStatus.LOST,
    RtkFixStatus.NONE -> AppColors.inactive
    RtkFixStatus.UNAVAILABLE -> AppColors.unavailable
}

/**
 * Composable only because the suffix comes from a string resource. For example, FIX with a
 * non-Ready state returns "FIX" plus that suffix, while FLOAT returns "FLOAT" whatever the
 * readiness.
 */
@Composable
fun rtkStatusLabel(
    status: RtkFixStatus,
    readiness: RtkState
): String =
    // A FIX without a ready RTK module is only a relative fix
    if (status == RtkFixStatus.FIX && readiness != RtkState.Ready) {
        // The base text is the constant's name, so only the suffix is localized.
        status.name + stringResource(R.string.telemetry_rtk_relative_fix_suffix)
    } else {
        status.name
    }
