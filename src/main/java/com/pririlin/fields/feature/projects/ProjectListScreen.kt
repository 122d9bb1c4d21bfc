/*
 * Lists saved survey projects and lets the user open, rename, export or delete each one, or start
 * a new survey. ProjectListScreen reads the view model's state flow and keeps two screen-local
 * holders, one for the project awaiting delete confirmation and one for the project being renamed.
 * User actions go back to the view model by project id. The export steps are driven by view model
 * flags passed to ExportDialogs. Choosing a destination goes through the system folder picker,
 * whose result the launcher hands back to the view model. RenderProjectRow draws one row and
 * leaves every action to its callbacks.
 */
package com.pririlin.fields.feature.projects

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.field.FieldProject
import app.ui.layout.ControllerLayout
import app.ui.layout.ControllerScaled
import com.pririlin.fields.R
import java.text.DateFormat
import java.util.Date
import theme.AppColors
import theme.AppFonts
import theme.invoke

/** Sets the project whose confirmation dialog is open; null closes it. */
fun MutableState<FieldProject?>.updateSelectedProject(project: FieldProject?) {
    value = project
}

/**
 * Each action is sent to the view model by project id, while navigation is left to the caller's
 * lambdas; onRequestNtrip is handed to the view model when a new survey starts.
 */
@Composable
fun ProjectListScreen(
    onProjectSelected: (Long) -> Unit,
    onRequestNtrip: (Long) -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToSettings: () -> Unit,
    viewModel: ProjectListViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so list and dialog changes are drawn only while the screen is
    // at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The project waiting for delete confirmation, and the one being renamed.
    val pendingDelete = remember { mutableStateOf<FieldProject?>(null) }
    val pendingRename = remember { mutableStateOf<FieldProject?>(null) }

    // A cancelled picker returns null and closes the destination prompt, as on the detail screen.
    val destinationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocumentTree(),
    ) { uri ->
        if (uri != null) viewModel.onExportDestinationChosen(uri.toString())
        else viewModel.onDismissExportDestinationPicker()
    }

    // Laid out top to bottom: the header, the rename editor when open, then either the empty text
    // or the list, which takes the height that is left.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background()),
    ) {
        // remember with no key reads the default layout once and keeps it for as long as this
        // screen stays composed.
        val layoutMetrics = remember { ControllerLayout.defaultLayout }
        ControllerScaled(scale = layoutMetrics.headerScale) {
            // The top padding is headerTopPadding divided by headerScale; for example 30 dp at a
            // scale of 1.5 gives 20 dp inside the scaled block. The gradient runs from the top
            // colour into the screen background.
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
                    RoundHeaderButton(
                        icon = Icons.AutoMirrored.Filled.ArrowBack,
                        description = stringResource(R.string.projects_back),
                        onClick = onNavigateBack,
                    )
                    Text(
                        text = stringResource(R.string.projects_title),
                        modifier = Modifier.padding(start = 14.dp),
                        color = AppColors.onBackground(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.display(),
                    )
                }
                // Right-hand actions, new survey and settings, 12 dp apart.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The draft is started or resumed first, so the survey opens on its id.
                    Button(
                        onClick = { viewModel.onStartNewSurvey(onRequestNtrip) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primaryButton(),
                            contentColor = AppColors.onPrimaryButton(),
                        ),
                    ) {
                        // The icon has no description because the text beside it already labels
                        // the button for screen readers.
                        Icon(Icons.Default.Add, contentDescription = null)
                        Text(stringResource(R.string.projects_new_survey), modifier = Modifier.padding(start = 6.dp))
                    }
                    RoundHeaderButton(
                        icon = Icons.Default.Settings,
                        description = stringResource(R.string.projects_open_settings),
                        onClick = onNavigateToSettings,
                    )
                }
            }
        }

        // The rename editor sits above the list, in the screen itself rather than in a dialog.
        pendingRename.value?.let { project ->
            // Starts from the current name each time the editor opens for a project.
            var name by remember(project.id) { mutableStateOf(project.title) }
            // The editor row sits between the header and the list; the text field takes all the
            // width left after the two buttons.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.projects_rename_title)) },
                    singleLine = true,
                )
                // Confirm sends the trimmed name, so "  North field " is saved as "North field".
                // It is disabled while the name is empty or only spaces. Afterwards it closes the
                // editor.
                TextButton(
                    onClick = {
                        viewModel.onRenameProject(project.id, name.trim())
                        pendingRename.updateSelectedProject(null)
                    },
                    enabled = name.isNotBlank(),
                ) { Text(stringResource(R.string.projects_rename_confirm)) }
                // Cancel shows the shared cancel label and closes the editor without saving;
                // leaving composition drops the typed text.
                TextButton(onClick = { pendingRename.updateSelectedProject(null) }, content = ButtonLabels.exportFormatDismiss())
            }
        }

        val projects = uiState.projects
        // When there are no projects only a message is shown, and the space below it stays empty.
        if (projects.isEmpty()) {
            Text(
                text = stringResource(R.string.projects_empty),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                color = AppColors.secondaryText(),
                fontSize = 14.sp,
                fontFamily = AppFonts.body(),
            )
        } else {
            // weight(1f) makes the list take the rest of the column's height and scroll inside it.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // One item per project. The key lambda reads each project's id, and LazyColumn
                // needs keys to be distinct within the list. Each row's content is built from the
                // same list, view model and pending holders, and run in this item scope.
                items(
                    count = projects.size,
                    key = ItemKeyLambda({ (it as FieldProject).id }, projects),
                    contentType = ItemContentTypeLambda(NullContentTypeLambda, projects),
                ) { index ->
                    ProjectItemContent(projects, onProjectSelected, viewModel, pendingDelete, pendingRename)(this, index)
                }
            }
        }
    }

    // Modals
    pendingDelete.value?.let { project ->
        AlertDialog(
            onDismissRequest = { pendingDelete.updateSelectedProject(null) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onDeleteProject(project.id)
                    pendingDelete.updateSelectedProject(null)
                }) { Text(stringResource(R.string.projects_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete.updateSelectedProject(null) }, content = ButtonLabels.exportFormatDismiss())
            },
            title = { Text(stringResource(R.string.projects_delete_title, project.title)) },
            text = { Text(stringResource(R.string.projects_delete_message)) },
        )
    }
    // The view model fields decide which export dialog shows. Picking a destination launches the
    // folder picker with no starting folder, and its result comes back through destinationLauncher
    // above.
    ExportDialogs(
        showExportFormatSheet = uiState.showExportFormatSheet,
        needsExportDestination = uiState.needsExportDestination,
        exportInvalidReasons = uiState.exportInvalidReasons,
        exportUnchangedWarning = uiState.exportUnchangedWarning,
        exportedMessage = uiState.exportedMessage,
        onDismissExportFormatSheet = viewModel::dismissExportFormatSheet,
        onConfirmExportFormats = viewModel::confirmExportFormats,
        onPickDestination = { destinationLauncher.launch(null) },
        onDismissExportDestinationPicker = viewModel::onDismissExportDestinationPicker,
        onConfirmExportAgain = viewModel::onConfirmExportAgain,
        onDismissExportDialogs = viewModel::onDismissExportDialogs,
    )
}

/** One saved project: tapping the row opens its detail; the icons rename, export or delete it. */
@Composable
fun RenderProjectRow(
    project: FieldProject,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    onRename: () -> Unit,
    onExport: () -> Unit,
) {
    // clip comes before background and clickable so the ripple keeps the rounded corners. padding
    // comes after clickable, so the whole card, padding included, opens the project. The icon
    // buttons handle their own taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.controlSurface())
            .border(1.dp, AppColors.outline(), RoundedCornerShape(12.dp))
            .clickable(onClick = onOpen)
            .padding(start = 16.dp, top = 10.dp, bottom = 10.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes the width left after the three icon buttons.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = project.title,
                color = AppColors.onBackground(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display(),
            )
            // The creation time is formatted from its epoch milliseconds in the medium date style
            // of the device's locale and time zone.
            Text(
                text = stringResource(
                    R.string.projects_created_on,
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(project.createdAtEpochMillis)),
                ),
                color = AppColors.secondaryText(),
                fontSize = 12.5.sp,
                fontFamily = AppFonts.body(),
            )
        }
        // The three actions always appear in this order: rename, export, delete.
        RowIconButton(Icons.Default.Edit, stringResource(R.string.projects_rename), onRename)
        RowIconButton(Icons.Default.Share, stringResource(R.string.projects_export_button), onExport)
        RowIconButton(Icons.Default.Delete, stringResource(R.string.projects_delete), onDelete)
    }
}

/**
 * Icon button for a row action; screen readers read the description, and the icon is tinted with
 * the foreground colour.
 */
@Composable
private fun RowIconButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = icon, contentDescription = description, tint = AppColors.onBackground())
    }
}

/**
 * A 36 dp round header button. It is clipped to a circle before background, border and clickable,
 * so the fill, outline and ripple are all round, and the tap area is that circle.
 */
@Composable
private fun RoundHeaderButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(AppColors.controlSurface())
            .border(1.dp, AppColors.outline(), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = icon, contentDescription = description, tint = AppColors.onBackground())
    }
}
