package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

open class MCDPGDestinationSpacingProvider(
    defaultSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
) {
    /**
     * Holds one listener only, so assigning a new one replaces the previous one.
     */
    var updateListener: ((AmaliaDestinationSpacing) -> Unit)? = null

    /**
     * Setting this property sends an update of the changing [AmaliaDestinationSpacing] to the update listener.
     */
    var spacing: AmaliaDestinationSpacing = defaultSpacing
        set(value) {
            // The field is set before notifying, so the listener sees the new value. It is
            // notified even when the value is unchanged.
            field = value
            updateListener?.invoke(field)
        }

    /**
     * To be able to observe if we are or are not in the current destination
     * the following functions are available to implement.
     * To be used only if we need some additional enter/exit actions.
     */
    open fun onEnterDestination() {}
    open fun onExitDestination() {}
}
