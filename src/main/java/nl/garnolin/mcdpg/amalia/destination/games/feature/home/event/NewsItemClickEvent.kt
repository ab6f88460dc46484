/*
 * Describes a news item tap; HomePage opens its url through urlLauncher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

internal data class NewsItemClickEvent(
    val indexInList: Int,
    val url: String,
)
