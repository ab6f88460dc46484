/*
 * Immutable data for the podcast hero, usable wherever an AmaliaPodcastFeaturedComponent is
 * expected; its description, call-to-action text and count may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

data class AmaliaPodcastHeroData(
    val contentId: String,
    val title: String,
    val description: String?,
    val imageUrl: String,
    val backgroundImageUrl: String,
    val callToActionText: String?,
    val contentCount: Int?,
) : AmaliaPodcastFeaturedComponent
