package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Maps a playlist's episodes to its rows, each stopped: the subtitle gives the publication date (in
 * the SDK's format locale) and the length in minutes; a paywalled episode gets the premium label.
 */
class PodcastPlaylistItemMapper(
    private val sdkSettings: AmaliaSdkSettings,
    private val podcastUiSettings: AmaliaPodcastUiSettings,
) {

    fun mapToItems(episodes: List<MyChannelsPodcastEpisodeData>): List<PodcastPlaylistItemData> =
        episodes.mapIndexed { index, episode ->
            PodcastPlaylistItemData(
                index = index,
                id = episode.id,
                title = episode.title,
                subtitle = listOf(
                    episode.publicationTimeStampMs.toDisplayDateString(sdkSettings.formatLocale),
                    "${TimeUnit.MILLISECONDS.toMinutes(episode.durationMs)} min",
                ).joinToString(" · "),
                isPremium = episode.contentAccessCategory == ContentAccessCategory.PayWall,
                premiumResId = podcastUiSettings.premiumLabelListImage,
            )
        }
}
