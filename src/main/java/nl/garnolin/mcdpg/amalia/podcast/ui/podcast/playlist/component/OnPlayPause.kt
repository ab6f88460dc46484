package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.Control

/**
 * Applies the required behavior for when the play/pause button is clicked.
 */
private suspend fun onPlayPause(viewState: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready, viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
    // Both branches report the control click, even when there is no player to pause.
    if (viewState.isPlayerPlaying) {
        viewModel.currentPlayer?.pause()
        viewModel.notifyControlClicked(Control.Pause)
    } else {
        viewModel.playWithAuthGate()
        viewModel.notifyControlClicked(Control.Play)
    }
}
