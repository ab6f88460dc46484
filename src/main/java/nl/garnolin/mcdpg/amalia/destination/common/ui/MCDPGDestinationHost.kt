package nl.garnolin.mcdpg.amalia.destination.common.ui

/**
 * Implemented by the Activity that hosts a destination fragment; MCDPGDestinationFragment checks
 * it on attach and calls onDestinationFinish when the destination is left from its root.
 */
interface MCDPGDestinationHost {
    fun onDestinationFinish()
}
