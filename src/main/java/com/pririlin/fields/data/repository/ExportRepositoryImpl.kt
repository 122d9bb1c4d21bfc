/*
 * Saves project exports into a document tree the user picked, and keeps that tree's URI in
 * DataStore so later calls can find it. setExportDestination must succeed before exportProject;
 * without a stored URI, exportProject throws ExportDestinationNotSetException. For each requested
 * format, exportProject runs the matching injected exporter and places each artifact under the
 * tree root or the project's folder. It then writes the bytes and returns one ExportRecord per
 * written file. contentHashOf fingerprints the project's shape geometry.
 */
package com.pririlin.fields.data.repository

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.documentfile.provider.DocumentFile
import com.pririlin.fields.domain.export.ExportPlacement
import com.pririlin.fields.domain.repository.ExportDestinationNotSetException
import com.pririlin.fields.model.ExportFormat
import dagger.hilt.android.qualifiers.ApplicationContext
import app.field.ExportRecord
import app.field.FieldProject
import export.Exporter
import java.security.MessageDigest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import drone.MediaExporter

class ExportRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val dataStore: DataStore<Preferences>,
    private val exporters: Set<@JvmSuppressWildcards Exporter>
) : MediaExporter {

    /**
     * Emits true once a tree URI is stored. The stored URI is never checked for whether it still
     * resolves.
     */
    override fun observeHasExportDestination(): Flow<Boolean> =
        dataStore.data.map { it[ExportTreeKeys.exportTreeUriKey] != null }

    override suspend fun setExportDestination(treeUri: String) {
        // Takes a persistable grant so read and write access to the tree survives app restarts; a
        // failure here throws before the URI is stored.
        context.contentResolver.takePersistableUriPermission(
            Uri.parse(treeUri),
            android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        dataStore.edit { prefs -> prefs[ExportTreeKeys.exportTreeUriKey] = treeUri }
    }

    override suspend fun exportProject(
        project: FieldProject,
        formats: Set<ExportFormat>
    ): List<ExportRecord> {
        val treeUri = dataStore.data.first()[ExportTreeKeys.exportTreeUriKey]
            ?: throw ExportDestinationNotSetException("No export destination folder has been chosen yet.")
        val root = DocumentFile.fromTreeUri(context, Uri.parse(treeUri))
            ?: throw IllegalArgumentException("Export destination folder is no longer accessible.")

        // The project's own folder is only created once an artifact is placed in it.
        val fieldFolder by lazy { getOrCreateFolder(root, project.title) }
        // A single timestamp is shared by every record from this call, so all files written by one
        // export carry the same time.
        val timestamp = System.currentTimeMillis()
        val results = mutableListOf<ExportRecord>()

        for (format in formats) {
            // Throws NoSuchElementException if no injected exporter handles the requested format,
            // which aborts files not yet written.
            val exporter = exporters.first { it.format == format }
            val artifacts = exporter.export(project)
            for (artifact in artifacts) {
                val parent = when (artifact.placement) {
                    ExportPlacement.FIELD_FOLDER -> fieldFolder
                    ExportPlacement.DESTINATION_ROOT -> root
                }
                // Builds nested folders from a slash path, dropping empty segments: "kml//2024/"
                // walks into "kml" then "2024", and an empty path keeps the parent.
                val targetFolder = artifact.folderPath
                    .split('/')
                    .filter { it.isNotEmpty() }
                    .fold(parent) { folder, segment -> getOrCreateFolder(folder, segment) }

                val file = writeFile(targetFolder, artifact.name, artifact.bytes)
                results += ExportRecord(
                    fieldId = project.id,
                    format = format,
                    timestamp = timestamp,
                    uri = file.uri.toString()
                )
            }
        }

        return results
    }

    override suspend fun getExportDestinationName(): String? {
        val prefs = dataStore.data.first()
        val treeUri = prefs[ExportTreeKeys.exportTreeUriKey] ?: return null
        // Returns null when nothing is stored, or when the tree can no longer be opened.
        return DocumentFile.fromTreeUri(context, Uri.parse(treeUri))?.name
    }

    // SHA-256 hex digest over every shape's tag and the coordinates of its points.
    override fun contentHashOf(project: FieldProject): String {
        // The snapshot is order-sensitive, so reordering shapes or points changes the hash even if
        // the geometry is the same.
        val snapshot = buildString {
            project.allShapes.forEach { shape ->
                append(shape.polygonType.describe())
                append(':')
                shape.pointList.forEach { point ->
                    append(point.coordinate.latitude)
                    append(',')
                    append(point.coordinate.longitude)
                    append(';')
                }
            }
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(snapshot.toByteArray())
        // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields a
        // 64-character string.
        return digest.joinToString("") { byte -> "%02x".format(byte) }
    }

    /**
     * An existing entry with this name that is not a directory is ignored, and a new folder is
     * created beside it.
     */
    private fun getOrCreateFolder(parent: DocumentFile, name: String): DocumentFile {
        return parent.findFile(name)?.takeIf { it.isDirectory }
            ?: parent.createDirectory(name)
            ?: error("Could not create folder '$name'.")
    }

    private fun writeFile(folder: DocumentFile, name: String, bytes: ByteArray): DocumentFile {
        // Removing any same-named file first makes a re-export replace the file instead of adding
        // a second copy.
        folder.findFile(name)?.delete()
        val mimeType = when {
            name.endsWith(".kml") -> "application/vnd.google-earth.kml+xml"
            name.endsWith(".zip") -> "application/zip"
            else -> "application/octet-stream"
        }
        val file = folder.createFile(mimeType, name) ?: error("Could not create file $name")
        // The provider may change the requested display name, so the file is renamed back to the
        // exact artifact name.
        if (file.name != name) file.renameTo(name)
        val stream = context.contentResolver.openOutputStream(file.uri)
            ?: error("Could not open output stream for $name")
        // use closes the stream even if the write throws.
        stream.use { it.write(bytes) }
        return file
    }
}
