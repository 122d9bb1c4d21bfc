/*
 * Translates between the Room rows of app.db.entity and the app.field model in both directions.
 * Enums are stored by their name, and a map feature is stored as a type string plus an index.
 * typeNameOf and typeIndexOf split a MapFeature into those two columns, and objectTypeOf joins
 * them back. toPolygonObject takes its points already converted, so callers map each
 * SurveyPointEntity with toSurveyPoint first. A stored enum name that matches no entry is absorbed
 * here instead of thrown.
 */
package mapper

import app.db.entity.ExportRecordEntity
import app.db.entity.PolygonObjectEntity
import app.db.entity.SprayZoneTypes
import app.db.entity.SurveyPointEntity
import app.field.ExportRecord
import app.field.GeoCoordinate
import app.field.MapFeature
import app.field.PolygonObject
import app.field.SurveyPoint
import com.pririlin.fields.model.ExportFormat
import com.pririlin.fields.model.RtkFixStatus

/** Converts between the Room entities and the field model. */
object EntityMappers {
    /**
     * A type string that matches none of the three named constants, BOUNDARY_TYPE included, reads
     * as Boundary, and its typeIndex is ignored.
     */
    fun objectTypeOf(entity: PolygonObjectEntity): MapFeature = when (entity.type) {
        SprayZoneTypes.OBSTACLE_TYPE -> MapFeature.Obstacle(entity.typeIndex)
        SprayZoneTypes.NO_SPRAY_TYPE -> MapFeature.NoSpray(entity.typeIndex)
        SprayZoneTypes.PATH_TYPE -> MapFeature.Path(entity.typeIndex)
        else -> MapFeature.Boundary
    }

    fun typeNameOf(feature: MapFeature): String = when (feature) {
        MapFeature.Boundary -> SprayZoneTypes.BOUNDARY_TYPE
        is MapFeature.Obstacle -> SprayZoneTypes.OBSTACLE_TYPE
        is MapFeature.NoSpray -> SprayZoneTypes.NO_SPRAY_TYPE
        is MapFeature.Path -> SprayZoneTypes.PATH_TYPE
    }

    /**
     * Boundary has no index and is written as 0. The other three keep their own index, so
     * MapFeature.Obstacle(2) is stored as OBSTACLE_TYPE with typeIndex 2 and reads back the same.
     */
    fun typeIndexOf(feature: MapFeature): Int = when (feature) {
        MapFeature.Boundary -> 0
        is MapFeature.Obstacle -> feature.index
        is MapFeature.NoSpray -> feature.index
        is MapFeature.Path -> feature.index
    }

    fun toPolygonObject(entity: PolygonObjectEntity, points: List<SurveyPoint>) = PolygonObject(
        objectId = entity.id,
        projectId = entity.projectId,
        polygonType = objectTypeOf(entity),
        pointList = points,
        isClosedFlag = entity.closed,
        createdAtEpochMillis = entity.createdAtEpochMillis,
    )

    /**
     * An rtkStatus that is not the exact name of an RtkFixStatus entry reads as NONE instead of
     * throwing, so one bad row does not fail the whole load.
     */
    fun toSurveyPoint(entity: SurveyPointEntity) = SurveyPoint(
        id = entity.id,
        polygonObjectId = entity.polygonObjectId,
        coordinate = GeoCoordinate(entity.latitude, entity.longitude, entity.altitudeEllipsoidalMeters, entity.altitudeMslMeters),
        timestampEpochMillis = entity.timestampEpochMillis,
        rtkStatus = runCatching { RtkFixStatus.valueOf(entity.rtkStatus) }.getOrDefault(RtkFixStatus.NONE),
        horizontalAccuracyMeters = entity.horizontalAccuracyMeters,
        verticalAccuracyMeters = entity.verticalAccuracyMeters,
        headingDegrees = entity.headingDegrees,
        gimbalPitchDegrees = entity.gimbalPitchDegrees,
        sequenceNumber = entity.sequenceNumber,
        rtkProvider = entity.rtkProvider,
    )

    /**
     * The arguments are positional, so they must follow the SurveyPointEntity constructor order.
     * rtkStatus is written by enum name, which is the form toSurveyPoint reads back.
     */
    fun toEntity(point: SurveyPoint) = SurveyPointEntity(
        point.id,
        point.polygonObjectId,
        point.coordinate.latitude,
        point.coordinate.longitude,
        point.coordinate.altitudeEllipsoidalMeters,
        point.coordinate.altitudeMslMeters,
        point.timestampEpochMillis,
        point.rtkStatus.name,
        point.horizontalAccuracyMeters,
        point.verticalAccuracyMeters,
        point.headingDegrees,
        point.gimbalPitchDegrees,
        point.sequenceNumber,
        point.rtkProvider,
    )

    /**
     * valueOf is case-sensitive, so a formatValue that is not an exact ExportFormat name gives
     * null here instead of a record.
     */
    fun toExportRecord(entity: ExportRecordEntity): ExportRecord? =
        runCatching { ExportFormat.valueOf(entity.formatValue) }.getOrNull()
            ?.let { ExportRecord(entity.projectIdValue, it, entity.timestampValue, entity.filePathValue) }

    /**
     * The id is always passed as 0L, because ExportRecord carries no id of its own to write back.
     */
    fun toEntity(record: ExportRecord) =
        ExportRecordEntity(0L, record.fieldId, record.format.name, record.timestamp, record.uri)
}
