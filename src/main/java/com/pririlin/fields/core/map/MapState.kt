/*
 * Closed set of map display states: loading, online, offline with or without a local map, or an
 * error carrying a message.
 */
package com.pririlin.fields.core.map

internal sealed class MapState {
    data object Loading : MapState()

    data object Online : MapState()

    data object OfflineWithLocalMap : MapState()

    data object OfflineWithoutMap : MapState()

    data class Error(val message: String) : MapState()
}
