package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/**
 * Model class to set spacing where needed.
 * Default bottom is 0.dp
 */
data class AmaliaDestinationSpacing(
    val bottom: Int = 0,
)
