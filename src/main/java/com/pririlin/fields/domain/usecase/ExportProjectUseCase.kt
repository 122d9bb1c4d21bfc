package com.pririlin.fields.domain.usecase

import com.pririlin.fields.model.ExportFormat
import drone.DroneRepository
import drone.MediaExporter
import app.field.FieldProject
import javax.inject.Inject

class ExportProjectUseCase @Inject constructor(
  private val projectRepository:  DroneRepository,
  private val exportRepository:   MediaExporter,
) {

  /**
   * Exports the given project in the specified formats.
   *
   * Steps performed on every export:
   * 1. Validate with [validate]; any errors are returned as [ExportResult.Invalid].
   * 2. Ask [exportRepository] for the content hash of the project.
   * 3. Unless [force] is true, return [ExportResult.UnchangedSinceLastExport]
   *    when the hash stored for the project matches the new one.
   * 4. Generate the records for all requested formats and import each one
   *    into [projectRepository].
   * 5. Store the new hash and return [ExportResult.Exported] with the
   *    generated records.
   *
   * @param project  The project to export.
   * @param formats  Which output formats to generate.
   * @param force    When `true`, exports even if the content hash is unchanged
   *                 since the last export.
   */
  suspend operator fun invoke(
    project: FieldProject,
    formats: Set<ExportFormat>,
    force:   Boolean = false,
  ): ExportResult {
    val errors = validate(project)
    // Returns before any repository call, so an invalid project reads and writes nothing.
    if (errors.isNotEmpty()) return ExportResult.Invalid(errors)

    // Computed before the unchanged check, so the same hash is both compared and later stored.
    val contentHash = exportRepository.contentHashOf(project)

    if (!force) {
      val lastContentHash = projectRepository.getLastExportHash(project.id)
      // A null stored hash means there was no earlier export, so the export always proceeds.
      if (lastContentHash != null && lastContentHash == contentHash) {
        return ExportResult.UnchangedSinceLastExport(lastContentHash)
      }
    }

    // Generate all format records and import each one into the project repository.
    val persisted = exportRepository.exportProject(project, formats)
    // Imports run in order; if one throws partway, the records before it stay imported.
    persisted.forEach { record -> projectRepository.addExportRecord(record) }

    // Stored only after every import returns; if an import throws, the old hash stays and the next
    // call is not skipped as unchanged.
    projectRepository.setLastExportHash(project.id, contentHash)

    return ExportResult.Exported(persisted)
  }

  /**
   * Runs all export pre-flight checks and returns a list of human-readable
   * error messages.  Returns an empty list when the project is safe to export.
   */
  fun validate(project: FieldProject): List<String> {
    // Every check runs and appends, so one call reports all problems instead of stopping at the
    // first.
    val errors = mutableListOf<String>()

    // Project must be persisted.
    if (!project.isSaved) {
      errors += "Save the survey before exporting."
    }

    // Field boundary needs to be closed and usable.
    if (!project.boundary.isClosedFlag) {
      errors += "Field Boundary must be closed before export."
    }
    if (project.boundary.pointList.size < 3) {
      errors += "Field Boundary needs at least 3 points."
    }

    // Every obstacle zone must be valid; a single bad zone blocks the export.
    for ((i, obstacle) in project.obstacles.withIndex()) {
      val label = "Obstacle ${i + 1}"
      if (!obstacle.isClosedFlag) {
        errors += "$label must be closed before export."
      }
      if (obstacle.pointList.size < 3) {
        errors += "$label needs at least 3 points."
      }
    }

    // No-spray zones follow the same rules as obstacles.
    for ((i, zone) in project.noSprayZones.withIndex()) {
      val label = "No-Spray Zone ${i + 1}"
      if (!zone.isClosedFlag) {
        errors += "$label must be closed before export."
      }
      if (zone.pointList.size < 3) {
        errors += "$label needs at least 3 points."
      }
    }

    // Paths need to be finalized and have at least two points.
    for ((i, line) in project.paths.withIndex()) {
      val label = "Path ${i + 1}"
      if (!line.isClosedFlag) {
        errors += "$label must be finalized before export."
      }
      // Paths need two points, one fewer than the closed shapes above.
      if (line.pointList.size < 2) {
        errors += "$label needs at least 2 points."
      }
    }

    // Every point must carry valid coordinates; missing ones block the export.
    val points = project.allShapes.flatMap { it.pointList }
    // Only NaN counts as missing; a point at 0.0, 0.0 passes.
    if (points.any { point ->
        point.coordinate.latitude.isNaN() || point.coordinate.longitude.isNaN()
      }) {
      errors += "One or more points are missing coordinates."
    }

    return errors
  }
}
