/*
 * Renders one project row of a lazy list and wires its open, delete, rename and export actions to
 * navigation, shared dialog state and the view model.
 */
package com.pririlin.fields.feature.projects

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.field.FieldProject

class ProjectItemContent(
  private val items: List<Any?>,
  private val onOpenFieldDetail: (Long) -> Unit,
  private val viewModel: ProjectListViewModel,
  private val pendingDelete: MutableState<FieldProject?>,
  private val pendingRename: MutableState<FieldProject?>,
  ) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // Every entry in items must be a FieldProject; any other type throws ClassCastException here.
    val project = items[index] as FieldProject
    // Delete and rename hand the project to updateSelectedProject on the shared pendingDelete and
    // pendingRename states, while open and export pass only its id.
    RenderProjectRow(
      project = project,
      onOpen = { onOpenFieldDetail(project.id) },
      onDelete = { pendingDelete.updateSelectedProject(project) },
      onRename = { pendingRename.updateSelectedProject(project) },
      onExport = { viewModel.onExportRequested(project.id) },
    )
  }
}
