package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Executes the playlist fetch request for the given [selectedSlug].
 */
private suspend fun fetchPlaylistRequest(
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
    selectedSlug: AmaliaPodcastPlaylistEmbedViewModel.PlaylistSlug
): AmaliaResult<PodcastPlaylist> = viewModel.playlistRepository.getPlaylist(selectedSlug.show, selectedSlug.playlist)
