/*
 * Orders polygon objects by the index carried in their no-spray feature type, after mapping each
 * entity through EntityMappers.
 */
package com.pririlin.fields.data.repository

import app.db.entity.PolygonObjectEntity
import mapper.EntityMappers
import app.field.MapFeature as ObjectType

class NoSprayComparator() : Comparator<PolygonObjectEntity> {
    override fun compare(a: PolygonObjectEntity, b: PolygonObjectEntity): Int {
        // Both entities must map to NoSpray; any other feature type makes this cast throw
        // ClassCastException.
        val ai = (EntityMappers.objectTypeOf(a) as ObjectType.NoSpray).index
        val bi = (EntityMappers.objectTypeOf(b) as ObjectType.NoSpray).index
        return compareValues(ai, bi)
    }
}
