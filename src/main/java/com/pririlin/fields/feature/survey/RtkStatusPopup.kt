/*
 * Shows a focusable popup that summarizes the RTK receiver and the drone's GNSS from a
 * SurveyUiState, and lets the user switch the RTK module or open settings. RtkStatusPopup reads
 * RTK telemetry, the network RTK connection state and flight telemetry. It turns each status into
 * a label and color pair through the private helpers at the end of the file, then draws each pair
 * with PopupRow. The popup keeps no state of its own: dismissal, the switch and the settings link
 * only invoke the callbacks, so what it shows changes only when the caller supplies a new uiState.
 */
package com.pririlin.fields.feature.survey

import app.field.ConnectionState2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.pririlin.fields.R
import com.pririlin.fields.model.GnssSignalLevel
import com.pririlin.fields.model.RtkFixStatus
import modifiers.panelBackground
import theme.AppColors
import theme.AppFonts
import theme.invoke

/**
 * Plain number turned into dp where the column is sized; every row shares this fixed width, so
 * long labels must fit inside it.
 */
private const val POPUP_WIDTH = 250

/**
 * Puts a muted label on the left and a colored value on the right, preceded by a 6 dp dot in the
 * same color, so status can be read by color alone.
 */
@Composable
private fun PopupRow(label: String, value: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            color = AppColors.textMuted(),
            fontSize = 12.sp
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(color, CircleShape)
            )
            Text(
                value,
                color = color,
                fontSize = 12.5.sp,
                modifier = Modifier.padding(start = 6.dp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.fontFamily()
            )
        }
    }
}

@Composable
fun RtkStatusPopup(
    uiState: SurveyUiState,
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
    onToggleRtkModule: (Boolean) -> Unit
) {
    // IntOffset is in pixels, so the 140 shift below the top-start anchor varies in dp with screen
    // density. Being focusable lets back presses and outside taps reach onDismissRequest, which
    // leaves closing to the caller.
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(0, 140),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        Column(
            modifier = Modifier.width(POPUP_WIDTH.dp).panelBackground(14.dp).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.rtk_popup_rtk_title),
                color = AppColors.textPrimary(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            val connectionState = uiState.rtkConnectionState
            val rtk = uiState.rtkTelemetry
            // The RTK signal row is derived from fix status rather than a measured strength; for
            // example FLOAT yields the moderate label in amber.
            val (rtkSignalLabel, rtkSignalColor) = rtkSignalLevelOf(rtk.fixStatus)
            PopupRow(
                stringResource(R.string.rtk_popup_status),
                rtkStatusLabel(rtk.fixStatus, connectionState),
                rtkStatusColor(rtk.fixStatus, connectionState)
            )
            PopupRow(stringResource(R.string.rtk_popup_signal), rtkSignalLabel, rtkSignalColor)
            PopupRow(
                stringResource(R.string.rtk_popup_satellites),
                rtk.satelliteTotal?.toString() ?: "--",
                AppColors.textPrimary()
            )
            // Error states carry a message that ntripStatusOf formats into the label, so this
            // row's text can grow long within the fixed width.
            val (ntripStatusLabel, ntripStatusColor) = ntripStatusOf(
                uiState.networkRtkConnectionState
            )
            PopupRow(stringResource(R.string.rtk_popup_ntrip), ntripStatusLabel, ntripStatusColor)
            // Three-valued: true, false, or null when unknown. The == true checks below render
            // null the same as off, with the muted "off" text.
            val rtkModuleEnabled = rtk.moduleEnabled
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.rtk_popup_module),
                    color = AppColors.textMuted(),
                    fontSize = 12.sp
                )
                // The switch hands the requested value straight to onToggleRtkModule while its
                // checked state follows uiState, so it only flips once the caller reports the new
                // module state.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(
                            if (rtkModuleEnabled == true) R.string.rtk_popup_module_on
                            else R.string.rtk_popup_module_off
                        ),
                        color = if (rtkModuleEnabled == true) AppColors.accentGreen()
                        else AppColors.textMuted(),
                        fontSize = 12.5.sp,
                        modifier = Modifier.padding(end = 8.dp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily()
                    )
                    // The switch stays disabled while the module state is unknown
                    Switch(
                        checked = rtkModuleEnabled == true,
                        onCheckedChange = onToggleRtkModule,
                        modifier = Modifier.scale(0.75f),
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = AppColors.accentGreen()
                        ),
                        enabled = rtkModuleEnabled != null
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = AppColors.divider()
            )
            Text(
                stringResource(R.string.rtk_popup_drone_gnss_title),
                color = AppColors.textPrimary(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            // Drone GNSS uses its own level enum, unlike the RTK rows, which derive the level from
            // fix status.
            val (gnssSignalLabel, gnssSignalColor) = gnssSignalLevelLabel(uiState.flightTelemetry.gnssSignalLevel)
            PopupRow(stringResource(R.string.rtk_popup_signal), gnssSignalLabel, gnssSignalColor)
            PopupRow(
                stringResource(R.string.rtk_popup_satellites),
                uiState.flightTelemetry.satelliteCount?.toString() ?: "--",
                AppColors.textPrimary()
            )
            // The whole row width is clickable. It only calls onOpenSettings and does not call
            // onDismiss, so closing the popup is up to the caller.
            Text(
                stringResource(R.string.rtk_popup_open_settings),
                color = AppColors.accent(),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .clickable(onClick = onOpenSettings),
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * The when has no else, so a new GnssSignalLevel value fails to compile until mapped here. NONE
 * and UNKNOWN share the "none" text but differ in color: red for no signal, muted for unknown.
 */
@Composable
private fun gnssSignalLevelLabel(level: GnssSignalLevel): Pair<String, Color> = when (level) {
    GnssSignalLevel.STRONG -> stringResource(R.string.gnss_signal_strong) to AppColors.accentGreen()
    GnssSignalLevel.MODERATE -> stringResource(R.string.gnss_signal_moderate) to AppColors.accentAmber()
    GnssSignalLevel.WEAK -> stringResource(R.string.gnss_signal_weak) to AppColors.accentOrange()
    GnssSignalLevel.NONE -> stringResource(R.string.gnss_signal_none) to AppColors.accentRed()
    GnssSignalLevel.UNKNOWN -> stringResource(R.string.gnss_signal_none) to AppColors.textMuted()
}

/**
 * Matched by type with no else branch, so every ConnectionState2 subtype must appear. Only Error
 * passes data into its string, its message.
 */
@Composable
private fun ntripStatusOf(state: ConnectionState2): Pair<String, Color> = when (state) {
    is ConnectionState2.Idle -> stringResource(R.string.ntrip_status_idle) to AppColors.textMuted()
    is ConnectionState2.Connected -> stringResource(R.string.ntrip_status_connected) to AppColors.accentGreen()
    is ConnectionState2.Error -> stringResource(R.string.ntrip_status_error, state.message) to AppColors.accentRed()
    is ConnectionState2.Connecting -> stringResource(R.string.ntrip_status_connecting) to AppColors.accentAmber()
}

/**
 * Reuses the GNSS signal strings, so FIX reads as strong, FLOAT as moderate and SINGLE as weak.
 * LOST and NONE both show red, while UNAVAILABLE shows the same text in muted gray.
 */
@Composable
private fun rtkSignalLevelOf(status: RtkFixStatus): Pair<String, Color> = when (status) {
    RtkFixStatus.FIX -> stringResource(R.string.gnss_signal_strong) to AppColors.accentGreen()
    RtkFixStatus.FLOAT -> stringResource(R.string.gnss_signal_moderate) to AppColors.accentAmber()
    RtkFixStatus.SINGLE -> stringResource(R.string.gnss_signal_weak) to AppColors.accentOrange()
    RtkFixStatus.LOST, RtkFixStatus.NONE -> stringResource(R.string.gnss_signal_none) to AppColors.accentRed()
    RtkFixStatus.UNAVAILABLE -> stringResource(R.string.gnss_signal_none) to AppColors.textMuted()
}
