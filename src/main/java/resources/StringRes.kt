package resources

import com.pririlin.fields.R

/** The strings of the export result message (feature.projects.buildExportedMessage). */
object StringRes {
  val exportDefaultName = R.string.projects_export_default_name
  val exportNamedLocation = R.string.projects_export_named_location
  val exportFilesMessage = R.string.projects_export_files_message
  val exportDjiMessage = R.string.projects_export_dji_message
}
