package com.pririlin.fields.data.repository

import app.db.entity.PolygonObjectEntity
import mapper.EntityMappers
import model.ObjectType

class ObstacleComparator : Comparator<PolygonObjectEntity> {
    override fun compare(a: PolygonObjectEntity, b: PolygonObjectEntity): Int {
        // Both entities must map to an obstacle type, otherwise this cast throws; ordering follows
        // index number.
        val ai = (EntityMappers.objectTypeOf(a) as ObjectType.Obstacle).indexNumber
        val bi = (EntityMappers.objectTypeOf(b) as ObjectType.Obstacle).indexNumber
        return compareValues(ai, bi)
    }
}
