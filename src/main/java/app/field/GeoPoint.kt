package app.field

/** Outcome of registering this device against the account's device limit. */
sealed class GeoPoint {
    data object Ok : GeoPoint()

    data class LimitReached(
        val maxDevices: Int,
        val registeredDevices: Int,
    ) : GeoPoint()
}
