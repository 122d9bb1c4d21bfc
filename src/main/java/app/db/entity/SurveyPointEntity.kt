/*
 * Defines the survey_points row for one recorded point. Each row belongs to a polygon_objects row
 * and is deleted with it through the cascading foreign key on the indexed polygonObjectId. Only
 * the two altitudes may be null; accuracies, heading and gimbal pitch are always stored.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One recorded point of a polygon object; rtkStatus holds an RtkFixStatus name. */
@Entity(
    tableName = "survey_points",
    foreignKeys = [ForeignKey(
        entity = PolygonObjectEntity::class,
        parentColumns = ["id"],
        childColumns = ["polygonObjectId"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index("polygonObjectId")],
)
/**
 * On insert, an id of 0 lets SQLite assign the next id.
 */
data class SurveyPointEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val polygonObjectId: Long,
    val latitude: Double,
    val longitude: Double,
    val altitudeEllipsoidalMeters: Double?,
    val altitudeMslMeters: Double?,
    val timestampEpochMillis: Long,
    val rtkStatus: String,
    val horizontalAccuracyMeters: Double,
    val verticalAccuracyMeters: Double,
    val headingDegrees: Double,
    val gimbalPitchDegrees: Double,
    val sequenceNumber: Int,
    val rtkProvider: String,
)
