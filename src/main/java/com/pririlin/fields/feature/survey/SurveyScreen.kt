/*
 * Builds the drone survey screen in Compose. A live video feed fills the screen, and status, tool
 * and map overlays sit on top of it, all driven by the SurveyViewModel uiState flow. User actions
 * go straight to view-model methods by reference. One-off results come back through the events
 * flow and become local toast, confirmation or navigation state. Until the connection state is
 * Connected, the screen shows only a centered status message. Local state also tracks whether the
 * full map is open, and the code never shows the mini-map and the full map together.
 */
package com.pririlin.fields.feature.survey

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pririlin.fields.R
import com.pririlin.fields.core.map.SatelliteMiniMapView
import com.pririlin.fields.domain.usecase.CanMarkPointResult
import com.pririlin.fields.domain.usecase.BlockReason
import app.field.ConnectionState as DroneConnectionState
import app.field.MapFeature
import app.field.UnitFormatter
import com.pririlin.fields.model.UnitSystem
import kotlinx.coroutines.delay
import app.ui.layout.ControllerLayout
import app.ui.layout.ControllerScaled
import locals.AppLocals.unitFormatter as LocalUnitFormatter
import theme.AppColors
import theme.AppFonts
import modifiers.panelBackground

/**
 * Hosts the whole survey UI. Navigation is left to the caller through three callbacks that default
 * to no-ops, and the view model comes from Hilt unless one is passed in.
 */
@Composable
fun SurveyScreen(
    onBack: () -> Unit = {},
    onNavigateToSettings: () -> Unit = {},
    onProjectChange: (projectId: Long) -> Unit = {},
    viewModel: SurveyViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, so updates are applied only while it is visible.
    val ui by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val deviceLocation by rememberDeviceLocation()
    // Non-null while the point-added confirmation label is on screen. The timer further down
    // clears it.
    var confirmation by remember { mutableStateOf<String?>(null) }
    // Holds the latest error text until SurveyDialogs reports it dismissed through onDismissToast.
    var toastMessage by remember { mutableStateOf<String?>(null) }
    var showMapDialog by remember { mutableStateOf(false) }
    // Read during composition because stringResource is composable and cannot be called inside the
    // event collector below.
    val pointAddedMessage = stringResource(R.string.toast_point_added)

    // Keyed on Unit, so the collector starts once when the screen enters composition and runs
    // until it leaves. It sits above the connection check, so events are still collected while a
    // status message is shown. An error that arrives then stays in toastMessage and appears only
    // once Connected, because SurveyDialogs is reached only after the early returns.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SurveyEvent.ErrorEvent -> {
                    toastMessage = event.message
                }
                is SurveyEvent.PointAddedEvent -> {
                    confirmation = pointAddedMessage
                }
                is SurveyEvent.SavedEvent -> {
                    // Hands the saved project's id to the caller.
                    onProjectChange(event.projectId)
                }
            }
        }
    }

    // Only Connected falls through to the survey UI. Every other state draws a full-screen message
    // and returns, which skips the overlays and SurveyDialogs.
    when (val connection = ui.connectionState) {
        is DroneConnectionState.Connected -> Unit
        DroneConnectionState.Disconnected -> {
            CenteredMessage(stringResource(R.string.status_disconnected))
            return
        }
        is DroneConnectionState.RegistrationFailed -> {
            // An offline registration failure shows a different string resource from other
            // registration failures.
            CenteredMessage(
                stringResource(
                    if (connection.isOffline) {
                        R.string.diag_safety_edge_mismatch
                    } else {
                        R.string.status_registration_failed
                    },
                ),
            )
            return
        }
        DroneConnectionState.Connecting -> {
            CenteredMessage(stringResource(R.string.status_connecting))
            return
        }
    }

    // Marking is possible only in the Allowed gate state. In Blocked, the reason text further down
    // replaces the center marker.
    val canMarkPoint = ui.gateState is CanMarkPointResult.Allowed
    val activeObject = ui.findActiveObject()
    val activeType = activeObject?.polygonType
    // With no active object, the accent falls back to the primary theme color. The marker and the
    // right action stack both use this color.
    val activeColor = activeType?.colorOf() ?: AppColors.primary
    // When true, the bottom column adds the diameter slider and the action stack switches to
    // circular obstacle mode.
    val isObstacleActive = ui.findActiveObject()?.polygonType is MapFeature.Obstacle

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Added first, so every later child of the Box draws over the video.
        FpvVideoView(
            onSurfaceAvailable = viewModel::attachVideoSurface,
            onSurfaceDestroyed = viewModel::detachVideoSurface,
            modifier = Modifier.fillMaxSize(),
        )

        // The marker shows only when a point can be marked, and its size comes from the settings
        // value in dp.
        if (canMarkPoint) {
            CenterMarker(
                color = activeColor,
                size = ui.settings.markerSizeDp,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // Remembered once. Each padding below adds the same contentTopShift: a shift of 8dp gives
        // 72dp, 80dp, 72dp and 88dp.
        val layout = remember { ControllerLayout.defaultLayout }
        val topStripTopPad = 64.dp + layout.contentTopShift
        val statusOverlayTopPad = 72.dp + layout.contentTopShift
        val mapColumnTopPad = 64.dp + layout.contentTopShift
        val rightStackTopPad = 80.dp + layout.contentTopShift

        // The top strip is the only overlay wrapped in ControllerScaled, so only it uses
        // topStripScale.
        ControllerScaled(layout.topStripScale) {
            // The top padding is topStripTopPadding divided by topStripScale. For example, 24dp at
            // scale 1.2 becomes 20dp.
            TopStatusStrip(
                uiState = ui,
                onOpenProjectList = onBack,
                onOpenSettings = onNavigateToSettings,
                onToggleRtkModule = viewModel::onToggleRtkModule,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = (layout.topStripTopPadding / layout.topStripScale).value.dp)
                    .fillMaxWidth(),
            )
        }

        // The left stack shares the top strip's top offset, so both start at the same height.
        LeftUtilityStack(
            onNadir = viewModel::onNadir,
            onForward = viewModel::onForward,
            onOpenSettings = onNavigateToSettings,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = topStripTopPad),
        )

        // The mini-map panel is hidden while the full map is open. Tapping anywhere on the panel
        // opens the full map.
        if (!showMapDialog) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 12.dp)
                    .width(ui.settings.miniMapSizeDp.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .panelBackground(10.dp)
                    .clickable(enabled = true) { showMapDialog = true },
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Reads the user's unit formatter from the composition local, so speed follows
                    // their unit system.
                    val formatter = LocalUnitFormatter.current

                    // A null speed is shown as zero rather than as a placeholder.
                    Text(
                        text = formatter.formatSpeed(ui.flightTelemetry.speedMetersPerSecond ?: 0.0),
                        color = AppColors.textAccent,
                        fontSize = 11.5.sp,
                        fontFamily = AppFonts.monospace,
                    )
                    Icon(
                        imageVector = Icons.Default.OpenInFull,
                        contentDescription = stringResource(R.string.expand_map),
                        modifier = Modifier.size(14.dp),
                        tint = AppColors.textSecondary,
                    )
                }

                HorizontalDivider(thickness = 1.dp, color = AppColors.border)

                // The panel width and the map size both come from miniMapSizeDp, so the map is
                // square and spans the panel.
                SatelliteMiniMapView(
                    project = ui.project,
                    flightTelemetry = ui.flightTelemetry,
                    deviceLocation = deviceLocation,
                    modifier = Modifier.size(ui.settings.miniMapSizeDp.dp),
                )
            }
        }

        // Stacks its children 8dp apart, from top to bottom: nadir alert, record alert, read-only
        // banner, obstacle slider, then the flight HUD. Only the HUD is always present.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (ui.showNadirAlert) {
                // The banner's action calls the same onNadir that the left stack uses.
                DismissibleInfoBanner(
                    text = stringResource(R.string.alert_nadir),
                    onDismiss = viewModel::onDismissNadirAlert,
                    onAction = viewModel::onNadir,
                )
            }
            if (ui.showRecordButtonAlert) {
                DismissibleInfoBanner(
                    text = stringResource(R.string.alert_record_paused),
                    onDismiss = viewModel::onDismissRecordButtonAlert,
                )
            }
            // Dismissing this banner does nothing, so it stays for as long as isReadOnly is true.
            // Its action opens an external page through an ACTION_VIEW intent started from the
            // composition's context.
            if (ui.isReadOnly) {
                DismissibleInfoBanner(
                    text = stringResource(R.string.banner_read_only),
                    onDismiss = {},
                    onAction = {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://accounts.example/account.html"),
                            )
                        )
                    },
                )
            }
            if (isObstacleActive) {
                ObstacleDiameterRow(
                    diameter = ui.settings.obstacleDiameterMeters,
                    onDiameterChange = viewModel::updateObstacleDiameterMeters,
                )
            }

            FlightInfoHud(ui)
        }

        // Without a project, the stack gets an empty list and no selection. Close follows
        // canCloseActiveObject and Save follows hasObjectWithEnoughPoints, both checked on every
        // recomposition.
        RightActionStack(
            objects = ui.project?.allShapes ?: emptyList(),
            selectedId = ui.project?.activeObjectId,
            accent = activeColor,
            canAddPoint = canMarkPoint,
            canClose = ui.canCloseActiveObject(),
            canSave = ui.hasObjectWithEnoughPoints(),
            circularObstacleMode = isObstacleActive,
            onAddPoint = viewModel::onAddPoint,
            onMarkCircularObstacle = viewModel::onMarkCircularObstacle,
            onSwitchActiveObject = viewModel::onSwitchActiveObject,
            onNewObstacle = viewModel::onNewObstacle,
            onNewNoSprayZone = viewModel::onNewNoSprayZone,
            onNewPath = viewModel::onNewPath,
            onDeleteObject = viewModel::onDeleteObject,
            onClose = viewModel::onCloseActiveObject,
            onUndo = viewModel::onUndo,
            onSave = viewModel::onSaveClicked,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = rightStackTopPad, end = 16.dp),
            layout = layout,
        )

        // Blocked and Allowed exclude each other, so this text and the low-accuracy text below
        // never both claim their shared top position.
        val blockedReason = (ui.gateState as? CanMarkPointResult.Blocked)?.reason
        // If no text is found for the reason, nothing is drawn for the blocked state.
        val blockedMessage = blockedReason?.getBlockReasonText(context)
        if (!canMarkPoint && blockedMessage != null) {
            Text(
                text = blockedMessage,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = statusOverlayTopPad)
                    .panelBackground(20.dp)
                    .let {
                        // Only NOT_NADIR makes the message tappable, and a tap calls onNadir. The
                        // clickable comes before the inner padding, so the padded area is tappable
                        // too.
                        if (blockedReason == BlockReason.NOT_NADIR) {
                            it.clickable(onClick = viewModel::onNadir)
                        } else {
                            it
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppColors.textPrimary,
                fontSize = 13.sp,
            )
        }

        // An Allowed result can still carry a low-accuracy warning. It appears in the warning
        // color in the spot where blocked text would go.
        if ((ui.gateState as? CanMarkPointResult.Allowed)?.lowAccuracyWarning == true) {
            Text(
                text = stringResource(R.string.hud_low_accuracy),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = statusOverlayTopPad)
                    .panelBackground(20.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppColors.warning,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        confirmation?.let {
            // Keyed on the text. A new PointAddedEvent sets the same string again, which does not
            // change the state or restart the timer, so the label disappears 1.2 s after it first
            // appeared. Setting the value to null removes the effect from composition.
            LaunchedEffect(it) {
                delay(1_200)
                confirmation = null
            }
            // Placed below the status overlay, at 110dp plus the layout shift, so the two can show
            // together without overlapping.
            Text(
                text = it,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 110.dp + layout.contentTopShift)
                    .background(AppColors.primary, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = AppColors.onPrimary,
            )
        }

        // Drawn last in the Box, so the full map covers everything below mapColumnTopPad,
        // including the confirmation label. The close button hides it and brings the mini-map
        // back.
        if (showMapDialog) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = mapColumnTopPad)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(AppColors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.mission_map),
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // A 36dp circular close button. The clip comes before the clickable, so the
                    // ripple and the tap area stay inside the circle.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(AppColors.surface)
                            .border(1.dp, AppColors.border, CircleShape)
                            .clickable { showMapDialog = false },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(R.string.back),
                            tint = AppColors.textPrimary,
                        )
                    }
                }

                // weight(1f) gives this interactive map all the height left below the header row.
                SatelliteMiniMapView(
                    project = ui.project,
                    flightTelemetry = ui.flightTelemetry,
                    deviceLocation = deviceLocation,
                    compact = true,
                    interactive = true,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(10.dp)),
                )
            }
        }
    }

    // Placed after the Box so the dialogs draw over the screen. It is reached only in the
    // Connected state.
    SurveyDialogs(
        uiState = ui,
        viewModel = viewModel,
        message = toastMessage,
        onDismissToast = { toastMessage = null },
    )
}

/**
 * Fills the screen with the background color so nothing underneath shows through, and centers the
 * status text.
 */
@Composable
private fun CenteredMessage(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = AppColors.textPrimary)
    }
}

/**
 * Shows an obstacle diameter slider whose value is a whole number of meters. Every change goes
 * straight to the callback, and the row keeps no state of its own. The main label always shows
 * meters. The user's formatter adds a second, smaller label only in the imperial system, and both
 * labels come from the same value.
 */
@Composable
private fun ObstacleDiameterRow(
    diameter: Int,
    onDiameterChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val formatter = LocalUnitFormatter.current
    Row(
        modifier = modifier
            .panelBackground(10.dp)
            .padding(horizontal = 14.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(R.string.ny_obstacle_diameter),
            color = AppColors.textSecondary,
            fontSize = 12.sp,
        )
        // The range 2 to 10 with 7 steps gives 9 snap positions (2, 3, … 10), so each step is 1 m
        // and toInt keeps the value whole.
        Slider(
            value = diameter.toFloat(),
            onValueChange = { onDiameterChange(it.toInt()) },
            modifier = Modifier.width(130.dp),
            valueRange = 2f..10f,
            steps = 7,
            colors = SliderDefaults.colors(
                thumbColor = AppColors.accent,
                activeTrackColor = AppColors.accent,
                inactiveTrackColor = AppColors.border,
            ),
        )
        // Built directly with METRIC so the first label always reads in meters, whatever the
        // user's unit setting.
        val metricFormatter = UnitFormatter(UnitSystem.METRIC)
        val metricDistance = diameter.toDouble()
        Text(
            text = metricFormatter.formatDistance(metricDistance, 0),
            color = AppColors.textPrimary,
            fontSize = 13.sp,
            fontFamily = AppFonts.monospace,
        )
        // Imperial users also see the value in their own units.
        if (formatter.unitSystem == UnitSystem.IMPERIAL) {
            Text(
                text = formatter.formatDistance(metricDistance, 0),
                color = AppColors.textSecondary,
                fontSize = 11.sp,
                fontFamily = AppFonts.monospace,
            )
        }
    }
}
