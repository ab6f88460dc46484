package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

/**
 * A click on a game of a featured swimlane, with its position in the swimlane and the swimlane's
 * tracking slug.
 */
data class FeaturedGameClickEvent(
    val gameId: String,
    val originalIndex: Int,
    val swimlaneTitle: String,
)
