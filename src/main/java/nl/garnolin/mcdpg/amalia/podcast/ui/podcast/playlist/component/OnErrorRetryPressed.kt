/*
 * Handles the error-retry button by branching on the error type. A playlist error fetches the
 * selected slug again. A player error replays the selected episode, or starts first-time play when
 * no episode is selected. Any other type does nothing.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

/**
 * Applies the required behavior for when the error-retry button is clicked.
 */
private suspend fun onErrorRetryPressed(errorState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error, viewModel: AmaliaPodcastPlaylistEmbedViewModel) =
    when (errorState.type) {
        AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist -> {
            // When no slug has been selected, nothing is fetched.
            viewModel.selectedPlaylistSlug?.let { viewModel.fetchPlaylist(it) }
        }
        AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Player -> {
            when (val state = viewModel.selectedEpisode) {
                is AmaliaPodcastPlaylistSelectedEpisodeState.Episode ->
                    viewModel.playEpisode(state.item)
                AmaliaPodcastPlaylistSelectedEpisodeState.None ->
                    viewModel.onFirstTimePlay()
            }
        }
        else -> Unit
    }
