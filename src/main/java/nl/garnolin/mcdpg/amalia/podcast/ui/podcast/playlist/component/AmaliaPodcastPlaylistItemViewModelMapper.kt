/*
 * Turns enriched episodes into playlist item states, keeping each episode's list position as its
 * index. The duration text is toMinutes() with " min" after it, and the publication timestamp is
 * formatted with the SDK's formatLocale. Completion, playthrough fraction and last-modified pass
 * straight through from the enriched wrapper. Every item starts in the Stopped state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.MyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class AmaliaPodcastPlaylistItemViewModelMapper(
    private val sdkSettings: AmaliaSdkSettings
) {

    private fun MyChannelsPodcastEpisodeEnriched.toPlaylistItem(index: Int): AmaliaPodcastPlaylistItemState {
        val mcId = podcastEpisode.id
        val title = podcastEpisode.title
        val durationText = "${podcastEpisode.durationMs.toMinutes()} min"
        val publicationDate = podcastEpisode.publicationTimeStampMs.toDisplayDateString(sdkSettings.formatLocale)
        val lastModified = lastModified
        val playthroughFraction = playthroughFraction
        val completed = isCompleted
        val isPremium = podcastEpisode.contentAccessCategory.isPremium()

        // Arguments are positional, so their order here must match the
        // AmaliaPodcastPlaylistItemData constructor, where completed comes before
        // playthroughFraction.
        return AmaliaPodcastPlaylistItemState(
            AmaliaPodcastPlaylistItemData(
                index,
                mcId,
                title,
                durationText,
                publicationDate,
                lastModified,
                completed,
                playthroughFraction,
                isPremium,
            ),
            AmaliaPodcastPlaylistItemState.State.Stopped
        )
    }

    fun mapToPlaylistItems(episodes: List<MyChannelsPodcastEpisodeEnriched>): List<AmaliaPodcastPlaylistItemState> {
        // mapIndexed numbers items from 0 in input order; an empty list yields an empty list.
        return episodes.mapIndexed { index, episode ->
            episode.toPlaylistItem(index)
        }
    }

}
