/*
 * Maps each exported file to a row of export_records, renaming the Kotlin properties to the column
 * names given in ColumnInfo, such as recordId to id. Rows go with their project through the
 * cascading foreign key, and projectId is indexed for that lookup.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One exported file of a project; formatValue holds an ExportFormat name. */
@Entity(
    tableName = "export_records",
    foreignKeys = [ForeignKey(
        entity = ProjectEntity::class,
        parentColumns = ["id"],
        childColumns = ["projectId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("projectId")],
)
data class ExportRecordEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val recordId: Long,
    @ColumnInfo(name = "projectId") val projectIdValue: Long,
    @ColumnInfo(name = "format") val formatValue: String,
    @ColumnInfo(name = "timestampEpochMillis") val timestampValue: Long,
    @ColumnInfo(name = "filePath") val filePathValue: String,
)
