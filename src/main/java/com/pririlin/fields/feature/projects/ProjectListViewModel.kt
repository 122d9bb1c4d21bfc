/*
 * Backs a project list screen by merging the repository's live project list with local export
 * flags into one UI state, and by turning user actions into repository or use-case calls. An
 * export starts when onExportRequested stores a target project and opens the format sheet.
 * confirmExportFormats then calls runExport, which may pause to ask for a destination or to
 * confirm an unchanged export. onExportDestinationChosen and onConfirmExportAgain resume it with
 * the formats kept in selectedFormats. The dismiss handlers clear those formats and flags, so a
 * later resume has nothing to run.
 */
package com.pririlin.fields.feature.projects

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pririlin.fields.domain.usecase.ExportProjectUseCase
import com.pririlin.fields.domain.usecase.ExportResult
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase
import com.pririlin.fields.model.ExportFormat
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import drone.DroneRepository
import drone.MediaExporter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProjectListViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val projectRepository: DroneRepository,
    private val exportRepository: MediaExporter,
    private val exportProjectUseCase: ExportProjectUseCase,
    private val startOrResumeDraftUseCase: StartOrResumeDraftUseCase,
) : ViewModel() {
    // Transient export/sheet/message flags, merged with the project list into the UI state.
    private val uiExtrasFlow = MutableStateFlow(UiExtras())

    /**
     * Emits again whenever the project list or the flags change. Upstream collection stops five
     * seconds after the last subscriber leaves, and an empty ProjectListUiState is shown until the
     * first combined value arrives.
     */
    val uiState: StateFlow<ProjectListUiState> = combine(
        projectRepository.observeProjects(),
        uiExtrasFlow,
    ) { projects, extras ->
        ProjectListUiState(
            projects = projects,
            exportTargetProjectId = extras.exportTargetProjectId,
            showExportFormatSheet = extras.showExportFormatSheet,
            needsExportDestination = extras.needsExportDestination,
            exportInvalidReasons = extras.exportInvalidReasons,
            exportUnchangedWarning = extras.exportUnchangedWarning,
            exportedMessage = extras.exportedMessage,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProjectListUiState())

    /**
     * Formats of the pending export, kept so the export can resume after the destination picker or
     * the unchanged warning; null means nothing is pending. Success and the dismiss handlers clear
     * it, but the Invalid and UnchangedSinceLastExport results keep it.
     */
    private var selectedFormats: Set<ExportFormat>? = null

    private data class UiExtras(
        val exportTargetProjectId: Long? = null,
        val showExportFormatSheet: Boolean = false,
        val needsExportDestination: Boolean = false,
        val exportInvalidReasons: List<String>? = null,
        val exportUnchangedWarning: Boolean = false,
        val exportedMessage: String? = null,
    )

    fun onRenameProject(projectId: Long, newName: String) {
        viewModelScope.launch { projectRepository.renameProject(projectId, newName) }
    }

    /**
     * The callback runs inside the launched coroutine, so it gets the draft id only after the use
     * case returns.
     */
    fun onStartNewSurvey(onReady: (Long) -> Unit) {
        viewModelScope.launch {
            val draft = startOrResumeDraftUseCase()
            onReady(draft.id)
        }
    }

    fun onExportRequested(projectId: Long) {
        updateUiExtras { it.openExportSheet(projectId) }
    }

    fun onDeleteProject(projectId: Long) {
        viewModelScope.launch { projectRepository.deleteProject(projectId) }
    }

    fun onExportDestinationChosen(treeUri: String) {
        viewModelScope.launch {
            exportRepository.setExportDestination(treeUri)
            updateUiExtras { it.copy(needsExportDestination = false) }
            // Formats are only present when runExport stored them before finding no destination.
            // The resumed export uses force = false, so an unchanged project can still end in the
            // warning.
            val formats = selectedFormats
            if (formats != null) runExport(formats, force = false)
        }
    }

    fun onDismissExportDestinationPicker() {
        selectedFormats = null
        updateUiExtras { it.clearNeedsExportDestination() }
    }

    fun onDismissExportDialogs() {
        selectedFormats = null
        updateUiExtras { it.resetUiExtras() }
    }

    /**
     * Hides the sheet but keeps the target project, so a later confirmExportFormats still exports
     * to it.
     */
    fun dismissExportFormatSheet() {
        updateUiExtras { it.resetExportSheet() }
    }

    /**
     * Passing force = true sends the export through even though the project is unchanged since its
     * last export. It does nothing if a dismiss already cleared the formats.
     */
    fun onConfirmExportAgain() {
        updateUiExtras { it.clearUnchangedWarning() }
        val formats = selectedFormats
        if (formats != null) runExport(formats, force = true)
    }

    fun confirmExportFormats(formats: Set<ExportFormat>) {
        // Any formats passed here replace a pending set, because runExport stores them before it
        // does anything else.
        updateUiExtras { it.hideExportFormatSheet() }
        runExport(formats, force = false)
    }

    private fun runExport(formats: Set<ExportFormat>, force: Boolean) {
        // Without a target project, set only by onExportRequested, the export is dropped silently and
        // the formats are not stored.
        val targetProjectId = uiExtrasFlow.value.exportTargetProjectId ?: return
        // Stored before the destination check so that onExportDestinationChosen can run the same
        // formats again.
        selectedFormats = formats
        viewModelScope.launch {
            // first() reads the current destination state once instead of collecting it.
            val ready = exportRepository.observeHasExportDestination().first()
            if (!ready) {
                updateUiExtras { it.copy(needsExportDestination = true) }
                return@launch
            }
            val project = projectRepository.getProject(targetProjectId)
            val result = exportProjectUseCase(project, formats, force)
            when (result) {
                is ExportResult.Invalid -> {
                    updateUiExtras { it.copy(exportInvalidReasons = result.errors) }
                }
                is ExportResult.UnchangedSinceLastExport -> {
                    updateUiExtras { it.copy(exportUnchangedWarning = true) }
                }
                is ExportResult.Exported -> {
                    // Clears the pending formats after success, so a later destination choice or
                    // confirm action cannot repeat this export.
                    selectedFormats = null
                    val destination = exportRepository.getExportDestinationName()
                    updateUiExtras {
                        it.copy(
                            exportedMessage = buildExportedMessage(context, destination, project, formats),
                        )
                    }
                }
            }
        }
    }

    private fun updateUiExtras(update: (UiExtras) -> UiExtras) {
        // Each update copies the current value, so flags the lambda does not touch keep their
        // values.
        uiExtrasFlow.value = update(uiExtrasFlow.value)
    }

    private fun UiExtras.openExportSheet(projectId: Long): UiExtras =
        copy(exportTargetProjectId = projectId, showExportFormatSheet = true)

    private fun UiExtras.resetExportSheet(): UiExtras = copy(showExportFormatSheet = false)

    private fun UiExtras.hideExportFormatSheet(): UiExtras = copy(showExportFormatSheet = false)

    private fun UiExtras.clearUnchangedWarning(): UiExtras = copy(exportUnchangedWarning = false)

    /**
     * This also clears the target, so runExport returns early until onExportRequested sets it again.
     */
    private fun UiExtras.clearNeedsExportDestination(): UiExtras =
        copy(exportTargetProjectId = null, needsExportDestination = false)

    /**
     * Leaves showExportFormatSheet as it is and resets every other flag, including the target
     * project, so runExport returns early until a new export is requested.
     */
    private fun UiExtras.resetUiExtras(): UiExtras =
        copy(
            exportTargetProjectId = null,
            needsExportDestination = false,
            exportInvalidReasons = null,
            exportUnchangedWarning = false,
            exportedMessage = null,
        )
}
