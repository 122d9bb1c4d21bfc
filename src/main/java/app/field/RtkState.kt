package app.field

/** Resolved RTK display state for field operations. */
sealed class RtkState {
    data object NotReady : RtkState()
    data object Ready : RtkState()
    /**
     * Aircraft reports a fix but the network link is not connected.
     */
    data object RtkFix : RtkState()
    data object RtkFloat : RtkState()
}
