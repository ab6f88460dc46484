/*
 * Models audio playback as a sealed tree. Content states cover media that is being handled; five
 * of them carry an AmaliaProgress through AmaliaProgressState, and Error carries the mapped
 * exception instead. Inactive states carry no progress. Every type is Parcelable through
 * @Parcelize, so a state can be put in a Bundle.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * The playback state of an audio player: playing its content, or not (yet, or any more).
 */
sealed interface AmaliaAudioPlayerPlaybackState : AmaliaPlayerPlaybackState {

    sealed interface Content : AmaliaAudioPlayerPlaybackState {

        @Parcelize
        data class Buffering(override val progress: AmaliaProgress) : Content, AmaliaProgressState

        @Parcelize
        data class Completed(override val progress: AmaliaProgress) : Content, AmaliaProgressState

        /**
         * Error has no progress, so the reducer leaves it unchanged on Progress, Pause and Seek.
         */
        @Parcelize
        data class Error(val exception: AmaliaException) : Content

        @Parcelize
        data class Paused(override val progress: AmaliaProgress) : Content, AmaliaProgressState

        @Parcelize
        data class Playing(override val progress: AmaliaProgress) : Content, AmaliaProgressState

        @Parcelize
        data class Seeking(override val progress: AmaliaProgress) : Content, AmaliaProgressState
    }

    /**
     * The reducer treats Stop on any inactive state as a no-op. Released is a plain class, so two
     * Released instances are not equal; code matches it with is.
     */
    sealed interface Inactive : AmaliaAudioPlayerPlaybackState {

        /**
         * Terminal: a released player takes no further state.
         */
        @Parcelize
        class Released : Inactive

        @Parcelize
        data object Stopped : Inactive

        /**
         * The playback state of a fresh player, as AmaliaAudioPlayerStateDefault creates it.
         */
        @Parcelize
        data object Unstarted : Inactive
    }
}
