package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolveResult

/**
 * Resolves the [PodcastIntent] via the [viewModel]'s [AmaliaPodcastPlaylistEmbedViewModel.podcastIntentResolver] with the given [podcastIntent].
 */
private suspend fun resolvePodcastIntent(viewModel: AmaliaPodcastPlaylistEmbedViewModel, podcastIntent: PodcastIntent): PodcastIntentResolveResult =
    viewModel.podcastIntentResolver.resolve(podcastIntent)
