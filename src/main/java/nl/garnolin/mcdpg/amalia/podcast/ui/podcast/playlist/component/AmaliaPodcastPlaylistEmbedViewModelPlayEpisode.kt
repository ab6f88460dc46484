/*
 * Resolves a podcast intent on ioDispatcher. On failure it publishes a playlist error view state
 * and reports the exception to resolver tracking. On success it swaps the view model's current
 * player for one from playerCoordinator, then starts playback and state observation. Tracking is
 * told at init, before resolution starts.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking

internal suspend fun AmaliaPodcastPlaylistEmbedViewModel.playEpisodeTask(
    resolverTracking: PodcastPlaylistEmbedResolverTracking,
    item: AmaliaPodcastPlaylistItemData,
    trackingParameters: AmaliaAudioTrackingParameters,
    podcastIntent: PodcastIntent
) {
    resolverTracking.onInit(
        mcId = item.mcId,
        trackingParameters = trackingParameters
    )

    // The suspend call returns to the caller's context, so mutableViewState and currentPlayer are
    // written there, not on ioDispatcher.
    val result: PodcastIntentResolveResult = withContext(ioDispatcher) {
        resolveResult(podcastIntent)
    }

    when (result) {
        is PodcastIntentResolveResult.Failure -> {
            mutableViewState.value = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error(
                code = "-11000",
                type = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist
            )

            resolverTracking.onError(result.exception)
        }
        is PodcastIntentResolveResult.Success -> {
            val resolvedPlayable: AmaliaAudioPlayable = result.playable
            val newPlayer: AmaliaAudioPlayer = playerCoordinator.getPlayer(resolvedPlayable)

            // disposeCurrentPlayer runs before currentPlayer is reassigned, so it still sees the
            // previous player; the two calls after it run with the new player already set.
            disposeCurrentPlayer()
            currentPlayer = newPlayer

            playWithAuthGate()
            observeCurrentPlayerState()
        }
    }
}
