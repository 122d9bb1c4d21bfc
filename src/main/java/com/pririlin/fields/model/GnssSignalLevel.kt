/*
 * Levels of GNSS signal strength, with UNKNOWN kept apart from NONE.
 */
package com.pririlin.fields.model

enum class GnssSignalLevel { STRONG, MODERATE, WEAK, NONE, UNKNOWN }
