package nl.garnolin.mcdpg.amalia.game.data.domain.model

/**
 * A game that the game API serves, as the overlay opens it.
 */
public data class AmaliaGame(
    val id: String,
    val isLandscape: Boolean,
)
