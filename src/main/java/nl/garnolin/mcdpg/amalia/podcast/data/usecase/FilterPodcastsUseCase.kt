package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

/**
 * Keeps the podcast episodes of a list of history items.
 */
class FilterPodcastsUseCase {
    private val keyProvider = PlayerHistoryKeyProvider()

    fun filterInProgress(items: List<HistoryItemInProgress>): List<HistoryItemInProgress> =
        items.filter { it.id == keyProvider.getKeyPodcast(it.episodeId) }
}
