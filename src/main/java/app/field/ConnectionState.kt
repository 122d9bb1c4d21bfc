package app.field

/** Connection state of the aircraft link, as reported by DjiRegistrationManager. */
sealed class ConnectionState {
    data object Connecting : ConnectionState()
    data class Connected(val deviceName: String, val hasRtkModule: Boolean) : ConnectionState()
    data object Disconnected : ConnectionState()
    /** isOffline tells a registration that failed for want of a network from other failures. */
    data class RegistrationFailed(val isOffline: Boolean) : ConnectionState()
}
