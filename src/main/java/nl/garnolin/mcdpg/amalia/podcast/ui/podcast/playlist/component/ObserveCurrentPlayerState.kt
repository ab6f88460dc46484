package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/**
 * Uses the given [player] and corresponding [viewModel] to observe changes to the player's state via the `player.stateFlow`.
 */
private suspend fun observeCurrentPlayerState(player: AmaliaAudioPlayer, viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
    // Suspends for as long as the flow emits; cancel the calling coroutine to stop observing.
    player.stateFlow.collect(PlayerStateCollector(viewModel))
}
