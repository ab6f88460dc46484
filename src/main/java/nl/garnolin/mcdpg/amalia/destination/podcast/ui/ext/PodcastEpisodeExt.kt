package nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode

/**
 * Get a list of [PodcastEpisode] items coming _after_ a given item which is indicated by the given [startIndex]
 * parameter.
 */
fun List<PodcastEpisode>.futureEpisodes(startIndex: Int) =
    subList(startIndex + 1, size)
