/*
 * Shows one field's details and runs its export dialogs. The header (back button, title, trailing
 * logo) is always drawn. A square satellite map, area text, obstacle and no-spray counts, and edit
 * and export buttons appear only once the view model's state holds a project. User actions go to
 * FieldDetailViewModel, and the view model's flags in uiState decide which export dialogs
 * ExportDialogs draws. The one step the view model cannot do itself, opening the system folder
 * picker, is owned here, and its result is handed back to the view model.
 */
package com.pririlin.fields.feature.projects

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pririlin.fields.core.map.SatelliteMiniMapView
import com.pririlin.fields.model.ExportFormat
import app.field.UnitFormatter
import app.ui.util.AppLogo as HeaderTrailingContent
import app.ui.layout.ControllerLayout
import app.ui.layout.ControllerScaled
import com.pririlin.fields.feature.projects.ProjectsResources.ProjectsResourceIds
import theme.AppColors
import theme.AppFonts
import theme.invoke
import locals.AppLocals.unitFormatter as LocalUnitFormatter

/**
 * Fixed list that sets the order of the checkboxes in ExportFormatDialog and seeds their first
 * state: XAG and DJI_OPERATION start checked, DJI_BOUNDARY and TOPXGUN start unchecked.
 */
internal val exportOptions = listOf(
    ExportFormatOption(
        exportFormat = ExportFormat.XAG,
        labelResId = ProjectsResourceIds.exportFormatXag,
        checkedByDefault = true,
    ),
    ExportFormatOption(
        exportFormat = ExportFormat.DJI_BOUNDARY,
        labelResId = ProjectsResourceIds.exportFormatDjiBoundary,
        checkedByDefault = false,
    ),
    ExportFormatOption(
        exportFormat = ExportFormat.DJI_OPERATION,
        labelResId = ProjectsResourceIds.exportFormatDjiOperation,
        checkedByDefault = true,
    ),
    ExportFormatOption(
        exportFormat = ExportFormat.TOPXGUN,
        labelResId = ProjectsResourceIds.exportFormatTopxgun,
        checkedByDefault = false,
    ),
)

/**
 * Keeps a checked flag per format and hands the checked set to onConfirm. Confirm is disabled
 * while nothing is checked, so onConfirm never receives an empty set through the button.
 */
@Composable
fun ExportFormatDialog(
    onDismiss: () -> Unit,
    onConfirm: (Set<ExportFormat>) -> Unit,
) {
    // remember has no key, so the selection survives recomposition but is rebuilt from
    // checkedByDefault each time the dialog enters composition again. It is also lost if the
    // activity is recreated, because remember state is not saved.
    val selectedFormats = remember {
        // A snapshot state map, so each checkbox write recomposes whatever reads it: the checkbox
        // itself, the confirm button's enabled state and the DJI_OPERATION hint.
        mutableStateMapOf<ExportFormat, Boolean>().apply {
            exportOptions.forEach { option ->
                put(option.exportFormat, option.checkedByDefault)
            }
        }
    }

    // Confirm keeps only the entries whose value is true. For example, XAG=true,
    // DJI_BOUNDARY=false, DJI_OPERATION=true, TOPXGUN=false gives {XAG, DJI_OPERATION}. Confirm is
    // disabled when every value is false.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(selectedFormats.filterValues { it }.keys)
                },
                enabled = selectedFormats.values.any { it },
                content = ButtonLabels.exportFormatConfirm(),
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ButtonLabels.exportFormatDismiss())
        },
        title = ButtonLabels.exportFormatTitle(),
        text = {
            Column {
                // One row per option, in exportOptions order.
                exportOptions.forEach { option ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Comparing with true treats a missing map entry the same as unchecked.
                        // Every option was seeded, so normally the lookup finds a value.
                        Checkbox(
                            checked = selectedFormats[option.exportFormat] == true,
                            onCheckedChange = { selectedFormats[option.exportFormat] = it },
                        )
                        Text(stringResource(option.labelResId))
                    }
                    // The hint appears only under the DJI_OPERATION row, and only while that
                    // format is checked. Unchecking it removes the hint on the next recomposition.
                    if (
                        option.exportFormat == ExportFormat.DJI_OPERATION &&
                        selectedFormats[option.exportFormat] == true
                    ) {
                        // The 48dp start padding lines the hint up past the checkbox's minimum
                        // touch area, under the label text.
                        Text(
                            text = stringResource(ProjectsResourceIds.exportFormatDjiOperationHint),
                            modifier = Modifier.padding(start = 48.dp, bottom = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
    )
}

/**
 * onSurveyField receives the loaded project's id when Edit is pressed. The model defaults to the
 * Hilt-provided FieldDetailViewModel scoped to the current navigation entry.
 */
@Composable
fun FieldDetailScreen(
    onBack: () -> Unit,
    onSurveyField: (Long) -> Unit,
    model: FieldDetailViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates are gathered only while the screen is at
    // least STARTED. Every new state recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val project = uiState.project

    // The folder picker must be registered during composition, so it lives here, and ExportDialogs
    // only gets a lambda that launches it with no starting folder. A null uri means the user
    // cancelled, which is reported as a dismissal. Otherwise the tree uri's string form goes to
    // the model.
    val destinationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocumentTree(),
    ) { uri ->
        if (uri != null) model.onExportDestinationChosen(uri.toString())
        else model.onDismissExportDestinationPicker()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once per composition lifetime. Later changes to defaultLayout are not picked up by
        // this screen.
        val layoutMetrics = remember { ControllerLayout.defaultLayout }
        ControllerScaled(scale = layoutMetrics.headerScale) {
            // The top padding is headerTopPadding divided by headerScale, so padding multiplied by
            // the scale equals headerTopPadding. For example, 24dp at scale 1.5 gives 16dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(AppColors.gradientTop(), AppColors.background())))
                    .padding(
                        start = 20.dp,
                        top = (layoutMetrics.headerTopPadding / layoutMetrics.headerScale).value.dp,
                        end = 28.dp,
                        bottom = 20.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The circle is clipped before background, border and clickable, so the fill
                    // and the press feedback both stay inside the 36dp circle.
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(AppColors.controlSurface())
                            .border(1.dp, AppColors.outline(), CircleShape)
                            .clickable(onClick = onBack),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(ProjectsResourceIds.back),
                            tint = AppColors.onBackground(),
                        )
                    }
                    // While the project is still null, the fallback title string is shown in its
                    // place.
                    Text(
                        text = project?.title ?: stringResource(ProjectsResourceIds.fieldTitleFallback),
                        modifier = Modifier.padding(start = 14.dp),
                        color = AppColors.onBackground(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.display(),
                    )
                }
                // SpaceBetween pushes this to the far end of the header row, opposite the back
                // button and title.
                HeaderTrailingContent()
            }
        }

        // project is a local val, so this check smart-casts it and lets the body use project.id
        // and its lists without null handling. Until then, only the header is drawn.
        if (project != null) {
            // weight(1f) gives this row all the height left in the column below the header.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // fillMaxHeight followed by aspectRatio(1f) makes the map square, with its width
                // set by the row's height. For example, a 400dp-tall row gives a 400×400dp map,
                // and the details column takes the remaining width.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.controlSurface())
                        .border(1.dp, AppColors.outline(), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    SatelliteMiniMapView(
                        project = project,
                        interactive = true,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // Takes whatever width the square map leaves, after the 24dp spacing.
                Column(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                ) {
                    val unitFormatter = LocalUnitFormatter.current
                    // Converts hectares to square metres for the formatter. With 10,000 m² per
                    // hectare, 2.5 ha becomes 25,000 m². A null area stays null.
                    val areaSqM = uiState.areaHectares?.times(UnitFormatter.SQ_METERS_PER_HECTARE)
                    Row(verticalAlignment = Alignment.Bottom) {
                        // With no area, the fallback string replaces the main figure, and the
                        // secondary unit text below is skipped.
                        Text(
                            text = areaSqM?.let(unitFormatter::formatHectares) ?: stringResource(ProjectsResourceIds.areaFallback),
                            color = AppColors.onBackground(),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.display(),
                        )
                        // Second reading of the same area, formatted by formatAreaInUnits, drawn
                        // smaller beside the main figure.
                        if (areaSqM != null) {
                            Text(
                                text = unitFormatter.formatAreaInUnits(areaSqM),
                                modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
                                color = AppColors.secondaryText(),
                                fontSize = 14.sp,
                                fontFamily = AppFonts.body(),
                            )
                        }
                    }
                    // Arguments are passed as obstacles first, then no-spray zones. The string
                    // resource's placeholders must use that order.
                    Text(
                        text = stringResource(
                            ProjectsResourceIds.obstacleAndNoSprayZoneCounts,
                            project.obstacles.size,
                            project.noSprayZones.size,
                        ),
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.secondaryText(),
                        fontSize = 12.5.sp,
                        fontFamily = AppFonts.body(),
                    )

                    // Both buttons use weight(1f), so they split the row width equally.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Only reports the project id. Moving to the survey/edit screen is left to
                        // the caller.
                        OutlinedButton(
                            onClick = {
                                onSurveyField(project.id)
                            },
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.onBackground()),
                            border = BorderStroke(1.dp, AppColors.outline()),
                            content = ButtonLabels.editButton(),
                        )
                        // Only notifies the model. The export dialogs appear when the model sets
                        // the matching uiState flags, not directly from this click.
                        Button(
                            onClick = model::onExportClicked,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primaryButton(),
                                contentColor = AppColors.onPrimaryButton(),
                            ),
                            content = ButtonLabels.exportButton(),
                        )
                    }
                }
            }
        }
    }

    // Modals
    ExportDialogs(
        showExportFormatSheet = uiState.showExportFormatSheet,
        needsExportDestination = uiState.needsExportDestination,
        exportInvalidReasons = uiState.exportInvalidReasons,
        exportUnchangedWarning = uiState.exportUnchangedWarning,
        exportedMessage = uiState.exportedMessage,
        onDismissExportFormatSheet = model::onDismissExportFormatSheet,
        onConfirmExportFormats = model::onConfirmExportFormats,
        onPickDestination = { destinationLauncher.launch(null) },
        onDismissExportDestinationPicker = model::onDismissExportDestinationPicker,
        onConfirmExportAgain = model::onConfirmExportAgain,
        onDismissExportDialogs = model::onDismissExportDialogs,
    )
}

/** The export dialogs that the detail and list screens share: formats, folder prompt, reasons, unchanged warning, result. */
@Composable
internal fun ExportDialogs(
    showExportFormatSheet: Boolean,
    needsExportDestination: Boolean,
    exportInvalidReasons: List<String>?,
    exportUnchangedWarning: Boolean,
    exportedMessage: String?,
    onDismissExportFormatSheet: () -> Unit,
    onConfirmExportFormats: (Set<ExportFormat>) -> Unit,
    onPickDestination: () -> Unit,
    onDismissExportDestinationPicker: () -> Unit,
    onConfirmExportAgain: () -> Unit,
    onDismissExportDialogs: () -> Unit,
) {
    // Each dialog below is tested independently, so the view model's state alone decides which one
    // shows. The format dialog stays open while its flag is true.
    if (showExportFormatSheet) {
        ExportFormatDialog(
            onDismiss = onDismissExportFormatSheet,
            onConfirm = onConfirmExportFormats,
        )
    }
    // Confirm runs onPickDestination, which on the detail screen launches the system folder
    // picker. Cancelling either the prompt or the picker reaches onDismissExportDestinationPicker.
    if (needsExportDestination) {
        AlertDialog(
            onDismissRequest = onDismissExportDestinationPicker,
            confirmButton = { TextButton(onClick = onPickDestination, content = ButtonLabels.destinationConfirm()) },
            dismissButton = { TextButton(onClick = onDismissExportDestinationPicker, content = ButtonLabels.destinationDismiss()) },
            title = ButtonLabels.destinationTitle(),
            text = ButtonLabels.destinationText(),
        )
    }
    // Any non-null list opens the dialog, with one reason per line. ["a", "b"] shows two lines,
    // and an empty list shows the dialog with no text. Its only button and an outside dismissal
    // both call onDismissExportDialogs.
    exportInvalidReasons?.let { reasons ->
        AlertDialog(
            onDismissRequest = onDismissExportDialogs,
            confirmButton = { TextButton(onClick = onDismissExportDialogs, content = ButtonLabels.invalidConfirm()) },
            title = ButtonLabels.invalidTitle(),
            text = { Text(reasons.joinToString("\n")) },
        )
    }
    // Confirming goes to onConfirmExportAgain, while the dismiss button and an outside tap both go
    // to onDismissExportDialogs.
    if (exportUnchangedWarning) {
        AlertDialog(
            onDismissRequest = onDismissExportDialogs,
            confirmButton = { TextButton(onClick = onConfirmExportAgain, content = ButtonLabels.unchangedConfirm()) },
            dismissButton = { TextButton(onClick = onDismissExportDialogs, content = ButtonLabels.unchangedDismiss()) },
            title = ButtonLabels.unchangedTitle(),
            text = ButtonLabels.unchangedText(),
        )
    }
    // The message text is shown exactly as the model supplies it. Closing the dialog in any way
    // calls onDismissExportDialogs.
    exportedMessage?.let { message ->
        AlertDialog(
            onDismissRequest = onDismissExportDialogs,
            confirmButton = { TextButton(onClick = onDismissExportDialogs, content = ButtonLabels.exportedConfirm()) },
            title = ButtonLabels.exportedTitle(),
            text = { Text(message) },
        )
    }
}
