/*
 * Maps one audio player state onto the embed view model. It looks for the playlist item whose mcId
 * matches the player's media id, forwards any progress, and then sets either an error view state
 * or the selected episode and its playback state. Each instance holds a single player state and is
 * called with a Ready view state, whose episode items it searches.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState

/**
 * Handles [AmaliaAudioPlayerState] change by determining the associated episode item to state and set the correct view state on the
 * [viewModel] using the values of the [state].
 */
private class PlayerStateChangeHandler(
    private val state: AmaliaAudioPlayerState,
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel
) : (AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) -> Unit {

    override fun invoke(viewState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        val episodeItems = viewState.episodeItems
        val newPlaybackState = state.playbackState

        // States for media that is not in this playlist are ignored. The method returns before any
        // update, so their progress and errors are dropped too.
        val playlistItem = episodeItems.firstOrNull { item ->
            item.data.mcId == state.mediaId
        } ?: return

        // Progress is forwarded before the playback branch, whatever the playback state, but only
        // when the state carries progress.
        state.progressOrNull?.let { progress -> viewModel.handlePlayerProgressUpdate(progress) }

        when (newPlaybackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // An error replaces the whole view state. The message is the exception's error
                // code as text, and the Player type makes a retry replay the selected episode.
                viewModel.mutableViewState.value = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error(
                    newPlaybackState.exception.errorCode.toString(),
                    AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Player
                )
            }
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                setSelectedEpisodeState(viewModel, playlistItem, AmaliaPodcastPlaylistItemState.State.Playing)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                setSelectedEpisodeState(viewModel, playlistItem, AmaliaPodcastPlaylistItemState.State.Paused)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> {
                // Seeking and Buffering both show the item as Loading.
                setSelectedEpisodeState(viewModel, playlistItem, AmaliaPodcastPlaylistItemState.State.Loading)
            }
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> {
                // When the selection is None, this id is null.
                val selectedMediaId = (viewModel.selectedEpisode as? AmaliaPodcastPlaylistSelectedEpisodeState.Episode)?.item?.mcId
                // The selection is cleared only when its id matches. A completed, released or
                // stopped state for one episode therefore leaves the selection of a different
                // episode in place.
                if (state.mediaId == selectedMediaId) {
                    viewModel.selectedEpisode = AmaliaPodcastPlaylistSelectedEpisodeState.None
                }
            }
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
        }
    }

    /**
     * Sets the provided [playbackState] for the given [item] to its corresponding state in the [viewModel].
     */
    private fun setSelectedEpisodeState(
        viewModel: AmaliaPodcastPlaylistEmbedViewModel,
        item: AmaliaPodcastPlaylistItemState,
        playbackState: AmaliaPodcastPlaylistItemState.State
    ) {
        // Each call builds a new Episode value from the matched item's data and the given state.
        // It replaces any earlier selection.
        viewModel.selectedEpisode = AmaliaPodcastPlaylistSelectedEpisodeState.Episode(
            item.data,
            playbackState
        )
    }
}
