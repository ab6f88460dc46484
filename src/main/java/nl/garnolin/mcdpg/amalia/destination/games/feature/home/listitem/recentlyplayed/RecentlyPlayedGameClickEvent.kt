package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

/**
 * A click on a recently played game, with its position in the swimlane.
 */
internal data class RecentlyPlayedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
)
