/*
 * Helpers for export packaging: making file-safe names and writing a byte array as one zip entry.
 */
package field.export

import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ExportFileUtils {

    /**
     * Each character other than an ASCII letter, digit, underscore or hyphen becomes an
     * underscore, so "My Field" becomes "My_Field".
     */
    fun sanitizeName(name: String): String =
        name.replace(Regex("[^A-Za-z0-9_-]"), "_").ifEmpty { "field" }

    fun writeZipEntry(zip: ZipOutputStream, name: String, bytes: ByteArray) {
        zip.putNextEntry(ZipEntry(name))
        zip.write(bytes)
        zip.closeEntry()
    }
}
