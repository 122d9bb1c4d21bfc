package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One project (a field survey); a draft until isSavedValue is set. */
@Entity(tableName = "projects")
data class ProjectEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val recordId: Long,
    @ColumnInfo(name = "name") val projectName: String,
    @ColumnInfo(name = "createdAtEpochMillis") val createdAt: Long,
    @ColumnInfo(name = "lastActivityEpochMillis") val lastActivityAt: Long,
    @ColumnInfo(name = "rtkSource") val rtkSourceValue: String,
    @ColumnInfo(name = "rtkMountPoint") val rtkMountPointValue: String?,
    @ColumnInfo(name = "rtkDatum") val rtkDatumName: String,
    @ColumnInfo(name = "activeObjectId") val activeObjectIdValue: Long,
    @ColumnInfo(name = "lastExportContentHash") val lastExportHash: String?,
    @ColumnInfo(name = "isSaved") val isSavedValue: Boolean,
)
