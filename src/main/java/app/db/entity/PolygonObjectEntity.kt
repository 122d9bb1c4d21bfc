package app.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One object of a project. type is one of SprayZoneTypes; typeIndex numbers the obstacles,
 * no-spray zones and paths of a project (0 for the boundary).
 */
@Entity(
    tableName = "polygon_objects",
    foreignKeys = [ForeignKey(
        entity = ProjectEntity::class,
        parentColumns = ["id"],
        childColumns = ["projectId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("projectId")],
)
data class PolygonObjectEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val projectId: Long,
    val type: String,
    val typeIndex: Int,
    val closed: Boolean,
    val createdAtEpochMillis: Long,
)
