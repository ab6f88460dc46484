package nl.garnolin.mcdpg.amalia.model

/**
 * Which controls a legacy player shows over its source; null leaves the choice to the player.
 *
 * @property skip shows the skip button
 * @property settings shows the settings button
 */
data class ControlOptions(
    val skip: Boolean? = null,
    val settings: Boolean? = null,
) : java.io.Serializable
