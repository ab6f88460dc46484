package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * A game tile in a list of games.
 */
data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean,
)
