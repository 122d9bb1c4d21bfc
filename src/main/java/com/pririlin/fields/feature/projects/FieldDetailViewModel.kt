/*
 * Backs a field detail screen by merging the observed project, looked up by the id in saved state,
 * with a private set of export dialog flags into one UI state. An export runs in steps: the format
 * sheet supplies formats, the code checks for an export destination and asks for one if none is
 * set, then it calls the export use case. The result becomes a message, an unchanged warning or a
 * list of reasons. The chosen formats wait in pendingFormats so a picked destination or a
 * confirmed re-export can resume with them, and dismissing clears them.
 */
package com.pririlin.fields.feature.projects

import android.content.Context
import app.field.UnitFormatter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pririlin.fields.domain.usecase.ExportProjectUseCase
import com.pririlin.fields.domain.usecase.ExportResult
import com.pririlin.fields.model.ExportFormat
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import drone.DroneRepository
import drone.MediaExporter
import geometry.GeometryUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FieldDetailViewModel @Inject
constructor(
  savedStateHandle: SavedStateHandle,
  @ApplicationContext private val context: Context,
  private val projectRepository: DroneRepository,
  private val exportRepository: MediaExporter,
  private val exportProjectUseCase: ExportProjectUseCase
) : ViewModel() {
  // checkNotNull throws IllegalStateException when the "projectId" argument is absent, and reading
  // it as Number lets either an Int or a Long stored under that key work.
  private val projectId =
    checkNotNull(savedStateHandle.get<Number>("projectId")).toLong()

  private val projectFlow = projectRepository.observeProject(projectId)

  // Holds only export dialog flags; project data comes from projectFlow, and the two are merged in
  // uiState.
  private data class UiExtras(
    val showExportFormatSheet: Boolean = false,
    val needsExportDestination: Boolean = false,
    val exportInvalidReasons: List<String>? = null,
    val exportUnchangedWarning: Boolean = false,
    val exportedMessage: String? = null
  )

  private val uiStateFlow =
    kotlinx.coroutines.flow.MutableStateFlow(
      UiExtras()
    )

  // Formats of the export in progress, or null when there is nothing to resume; runExport sets
  // them, and a successful export or a dismissal clears them.
  private var pendingFormats: Set<ExportFormat>? = null

  // Recomputes whenever the project or the dialog flags change, and areaHectares stays null while
  // the project is null. With WhileSubscribed(5000), upstream collection stops five seconds after
  // the last subscriber leaves, and an empty FieldDetailUiState shows until the first combined
  // value arrives.
  val uiState: StateFlow<FieldDetailUiState> =
    combine(projectFlow, uiStateFlow) { project, uiState ->
      // Boundary area converted from square meters to hectares
      val areaHa =
        project?.let { p ->
          val points = p.boundary.pointList.map { it.coordinate }
          GeometryUtils.calculateAreaSquareMeters(points) / UnitFormatter.SQ_METERS_PER_HECTARE
        }
      FieldDetailUiState(
        project = project,
        areaHectares = areaHa,
        showExportFormatSheet = uiState.showExportFormatSheet,
        needsExportDestination = uiState.needsExportDestination,
        exportInvalidReasons = uiState.exportInvalidReasons,
        exportUnchangedWarning = uiState.exportUnchangedWarning,
        exportedMessage = uiState.exportedMessage
      )
    }
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FieldDetailUiState()
      )

  fun onExportClicked() {
    updateUiState {
      it.copy(showExportFormatSheet = true)
    }
  }

  fun onConfirmExportFormats(formats: Set<ExportFormat>) {
    updateUiState {
      it.copy(showExportFormatSheet = false)
    }
    runExport(formats, force = false)
  }

  fun onExportDestinationChosen(treeUri: String) {
    // The destination is saved before the flag is cleared and the pending formats retried, so the
    // destination check in runExport sees the new value.
    viewModelScope.launch {
      exportRepository.setExportDestination(treeUri)
      updateUiState {
        it.copy(needsExportDestination = false)
      }
      pendingFormats?.let { formats ->
        runExport(formats, force = false)
      }
    }
  }

  fun onDismissExportDestinationPicker() {
    pendingFormats = null
    updateUiState {
      it.copy(
        needsExportDestination = false
      )
    }
  }

  fun onDismissExportDialogs() {
    pendingFormats = null
    updateUiState {
      it.copy(
        needsExportDestination = false,
        exportInvalidReasons = null,
        exportUnchangedWarning = false,
        exportedMessage = null
      )
    }
  }

  // Retries with force = true after the use case reported UnchangedSinceLastExport; nothing
  // happens if pendingFormats was already cleared.
  fun onConfirmExportAgain() {
    updateUiState {
      it.copy(exportUnchangedWarning = false)
    }
    pendingFormats?.let { formats ->
      runExport(formats, force = true)
    }
  }

  fun onDismissExportFormatSheet() {
    updateUiState {
      it.copy(showExportFormatSheet = false)
    }
  }

  private fun runExport(
    formats: Set<ExportFormat>,
    force: Boolean
  ) {
    // Stored before the destination check so onExportDestinationChosen can resume these formats
    // after the picker closes.
    this.pendingFormats = formats
    viewModelScope.launch {
      val hasDestination =
        exportRepository.observeHasExportDestination().first()
      if (!hasDestination) {
        updateUiState {
          it.copy(
            needsExportDestination = true
          )
        }
        return@launch
      }
      val record = projectRepository.getProject(projectId)
      val result =
        exportProjectUseCase(
          record,
          formats,
          force = force
        )
      when (result) {
        is ExportResult.Exported -> {
          // Cleared only on success; the Unchanged and Invalid branches keep the formats so
          // onConfirmExportAgain can still retry.
          pendingFormats = null
          val directory = exportRepository.getExportDestinationName()
          val message =
            buildExportedMessage(
              context = context,
              fileName = directory,
              project = record,
              formats = formats
            )

          updateUiState {
            it.copy(
              exportedMessage = message
            )
          }
        }

        is ExportResult.UnchangedSinceLastExport -> {
          updateUiState {
            it.copy(exportUnchangedWarning = true)
          }
        }

        is ExportResult.Invalid -> {
          updateUiState {
            it.copy(
              exportInvalidReasons = result.errors
            )
          }
        }
      }
    }
  }

  // Applies the transform to the current flags and publishes the result, which makes uiState
  // recombine.
  private fun updateUiState(transform: (UiExtras) -> UiExtras) {
    uiStateFlow.value = transform(uiStateFlow.value)
  }
}
