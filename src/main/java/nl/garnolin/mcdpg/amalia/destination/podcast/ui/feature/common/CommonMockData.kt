/*
 * Fixed sample podcast episode data and episode actions, built from one shared episode factory.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction

internal object CommonMockData {

    /**
     * The id is prefixed, so id 1 gives "detailepisode_1"; a null title or description falls back
     * to lorem ipsum text, and every other field is the same for every call.
     */
    fun createMockDetailEpisode(id: Int, title: String? = null, description: String? = null) =
        PodcastEpisode(
            id = "detailepisode_$id",
            title = title ?: AmaliaLoremIpsum.short,
            subtitle = "Afl 6 • 21 min",
            description = description ?: AmaliaLoremIpsum.long,
            imageUrl = "https://images.host.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
            artworkUrl = "https://www.publisher.example",
            contentUrl = null,
            presenter = null,
            duration = 600000,
            releaseDate = 1200000,
            hasIcon = true,
            isPremium = false,
            type = PodcastEpisode.Usage.MISC,
            startTimeStamp = 100000L
        )

    /**
     * Built once, on first access to the object, with id "detailepisode_1" and lorem ipsum text.
     */
    val episode: PodcastEpisode = createMockDetailEpisode(id = 1)

    /**
     * The callbacks are empty, so invoking either action does nothing.
     */
    val episodeActions = listOf(
        PodcastEpisodeAction.Button.AddBookmark {},
        PodcastEpisodeAction.Button.Share {}
    )
}
