package app.field

/** Connection state of the network RTK link. */
sealed class ConnectionState2 {
    data object Idle : ConnectionState2()
    data object Connecting : ConnectionState2()
    /**
     * Only Connected lets RtkStateResolver report Ready; Idle, Connecting and Error do not.
     */
    data object Connected : ConnectionState2()
    data class Error(val message: String) : ConnectionState2()
}
