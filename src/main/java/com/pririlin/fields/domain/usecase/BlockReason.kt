package com.pririlin.fields.domain.usecase

/** Why a point or obstacle could not be marked. */
enum class BlockReason {
    SURVEY_MODE_INACTIVE,
    NOT_NADIR,
    RTK_NOT_FIXED,
    ACCURACY_TOO_LOW,
    NO_POSITION,
    OBJECT_CLOSED,
    SELF_INTERSECTS_EXISTING_GEOMETRY,
}
