package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

/**
 * An episode in progress with its data, for the continue-listening section.
 */
data class ContinueListeningItem(
    val historyItem: HistoryItemInProgress,
    val episode: MyChannelsPodcastEpisodeData,
)
