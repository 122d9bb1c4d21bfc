package com.pririlin.fields.domain.usecase

import drone.DroneRepository
import app.field.FieldProject
import app.field.RtkMetadata
import javax.inject.Inject

/**
 * Stores the field name of a survey together with RTK metadata derived
 * from the survey's points.
 */
class FinalizeSurveyUseCase @Inject constructor(
  private val projectRepository: DroneRepository,
) {

  /**
   * Builds the RTK metadata for the project.
   *
   * The RTK provider is the most frequently occurring non-blank
   * provider name stored on the project's points, or "Unknown" if there is none.
   */
  private fun buildFieldInfo(project: FieldProject): RtkMetadata {
    // Blank names are dropped before counting, and on a tie the provider seen first wins. For
    // example, "A", "B", "B", "" gives "B", and "A", "B" gives "A".
    val mostUsedProvider = project.allShapes
      .flatMap { it.pointList }
      .map { it.rtkProvider }
      .filter { it.isNotBlank() }
      .groupingBy { it }
      .eachCount()
      .maxByOrNull { it.value }
      ?.key
      ?: "Unknown"

    return RtkMetadata(
      source = mostUsedProvider,
      mountPoint = null,
      datum = "WGS84",
    )
  }

  /**
   * Loads the stored survey and saves it under the given name together
   * with its RTK metadata.
   *
   * @throws IllegalArgumentException if [name] is blank.
   */
  suspend fun updateFieldName(projectId: Long, name: String) {
    // Checked before the record is loaded, so a blank name makes no repository call.
    require(name.isNotBlank()) { "Field name must not be blank." }
    val project = projectRepository.getProject(projectId)
    val rtkMeta = buildFieldInfo(project)
    projectRepository.saveProject(projectId = projectId, name = name, rtk = rtkMeta)
  }
}
