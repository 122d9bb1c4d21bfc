package export

import com.pririlin.fields.domain.export.ExportPlacement

/**
 * One file an exporter produces. The repository writes it under [placement], inside the folders
 * named by [folderPath] ("a/b", empty for none).
 */
class ExportFile(
    val name: String,
    val bytes: ByteArray,
    val mimeType: String = "application/octet-stream",
    val placement: ExportPlacement = ExportPlacement.FIELD_FOLDER,
    val folderPath: String = ""
)
