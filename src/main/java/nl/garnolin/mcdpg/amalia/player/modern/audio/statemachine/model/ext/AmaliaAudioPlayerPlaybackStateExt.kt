package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Whether the player means to play: playing, or buffering or seeking on the way to it.
 */
val AmaliaAudioPlayerPlaybackState.isPlayWhenReady: Boolean
    get() = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing,
        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        -> true
        else -> false
    }
