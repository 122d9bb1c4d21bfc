package com.pririlin.fields.data.repository

import app.db.entity.PolygonObjectEntity
import mapper.EntityMappers
import model.ObjectType

class PathComparator : Comparator<PolygonObjectEntity> {
    override fun compare(a: PolygonObjectEntity, b: PolygonObjectEntity): Int {
        // Path entities sort by index number; mapping any other object type makes this cast throw.
        val ai = (EntityMappers.objectTypeOf(a) as ObjectType.Path).indexNumber
        val bi = (EntityMappers.objectTypeOf(b) as ObjectType.Path).indexNumber
        return compareValues(ai, bi)
    }
}
