/*
 * Four directions, declared in clockwise order starting from FRONT.
 */
package com.pririlin.fields.model

enum class ObstacleDirection { FRONT, RIGHT, BACK, LEFT }
