package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * An image of the games destination: its address and its description for accessibility.
 */
data class Image(
    val src: String?,
    val alt: String? = null,
)
