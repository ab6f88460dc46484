/*
 * Bridges a flow of audio player states to the embed view model by passing each emitted state to
 * onPlayerStateChange as it arrives.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

internal class PlayerStateCollector(
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel
) : FlowCollector<AmaliaAudioPlayerState> {
    override suspend fun emit(value: AmaliaAudioPlayerState) {
        viewModel.onPlayerStateChange(value)
    }
}
