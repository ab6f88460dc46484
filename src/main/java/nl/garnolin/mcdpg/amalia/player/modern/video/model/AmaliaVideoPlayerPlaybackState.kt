/*
 * Models every playback state a video player can report as a sealed hierarchy split into main
 * content, inactive and ad groups, with each state parcelable through Parcelize. States that carry
 * position implement the progress interface, and those that also show text implement the subtitle
 * interface. Companion extension functions turn any current state into a target state, reading
 * missing values from the receiver. Callers need the companion members in scope to use them.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

import gj.SubtitleCues

import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.getSubtitleCuesOrNull

sealed interface AmaliaVideoPlayerPlaybackState : AmaliaPlayerPlaybackState {

    /**
     * Buffering, Paused, Playing and Seeking carry subtitle cues with progress. Completed keeps
     * only progress, and Error holds only the exception. Code reading cues or progress should
     * therefore check the marker interface, not just the Content type.
     */
    sealed interface Content : AmaliaVideoPlayerPlaybackState {

        @Parcelize
        data class Buffering(
            override val progress: AmaliaProgress,
            override val subtitleCues: SubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        data class Completed(
            override val progress: AmaliaProgress,
        ) : Content, AmaliaVideoProgressState

        @Parcelize
        data class Error(
            val exception: AmaliaException,
        ) : Content

        @Parcelize
        data class Paused(
            override val progress: AmaliaProgress,
            override val subtitleCues: SubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        data class Playing(
            override val progress: AmaliaProgress,
            override val subtitleCues: SubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        data class Seeking(
            override val progress: AmaliaProgress,
            override val subtitleCues: SubtitleCues?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState
    }

    /**
     * Inactive states are singletons holding no data. A converter called on one takes its progress
     * and cues from the helper defaults unless they are passed explicitly.
     */
    sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        @Parcelize
        data object Released : Inactive

        @Parcelize
        data object Stopped : Inactive

        @Parcelize
        data object Unstarted : Inactive
    }

    /**
     * No ad state carries subtitle cues. Only Fetching and Buffering are marked as loading, while
     * Content.Buffering is not, so a check through the loading interface matches ad states only.
     */
    sealed interface Ad : AmaliaVideoPlayerPlaybackState {

        @Parcelize
        data object Fetching : Ad, AmaliaVideoLoadingState

        @Parcelize
        data class Error(
            val error: AmaliaException,
        ) : Ad

        @Parcelize
        data class Playing(
            override val progress: AmaliaProgress,
        ) : Ad, AmaliaVideoProgressState

        @Parcelize
        data class Paused(
            override val progress: AmaliaProgress,
        ) : Ad, AmaliaVideoProgressState

        @Parcelize
        data class Buffering(
            override val progress: AmaliaProgress,
        ) : Ad, AmaliaVideoProgressState, AmaliaVideoLoadingState

        @Parcelize
        data class Completed(
            override val progress: AmaliaProgress,
        ) : Ad, AmaliaVideoProgressState
    }

    /**
     * True only for the two Playing states. Buffering and Seeking count as not playing even in the
     * middle of content.
     */
    val isPlaying get() = this is Content.Playing || this is Ad.Playing

    companion object {

        /**
         * Each converter builds its target from the receiver, and omitted arguments are looked up
         * from the receiver by the helpers. For example, state.toContentSeeking(progress = p) uses
         * p as the new position but still takes the receiver's cues through getSubtitleCuesOrNull.
         */
        fun AmaliaVideoPlayerPlaybackState.toContentSeeking(
            progress: AmaliaProgress = getProgressOrUnknown(this),
            subtitleCues: SubtitleCues? = getSubtitleCuesOrNull(this),
        ) = Content.Seeking(progress, subtitleCues)

        fun AmaliaVideoPlayerPlaybackState.toContentPlaying(
            progress: AmaliaProgress = getProgressOrUnknown(this),
            subtitleCues: SubtitleCues? = getSubtitleCuesOrNull(this),
        ) = Content.Playing(progress, subtitleCues)

        /**
         * Ad converters accept no cues, so moving from content to an ad drops the subtitles.
         * Returning to content asks the helper for cues from the ad state instead.
         */
        fun AmaliaVideoPlayerPlaybackState.toAdPlaying(
            progress: AmaliaProgress = getProgressOrUnknown(this),
        ) = Ad.Playing(progress)

        fun AmaliaVideoPlayerPlaybackState.toContentPaused(
            progress: AmaliaProgress = getProgressOrUnknown(this),
            subtitleCues: SubtitleCues? = getSubtitleCuesOrNull(this),
        ) = Content.Paused(progress, subtitleCues)

        fun AmaliaVideoPlayerPlaybackState.toAdPaused(
            progress: AmaliaProgress = getProgressOrUnknown(this),
        ) = Ad.Paused(progress)

        fun AmaliaVideoPlayerPlaybackState.toContentBuffering(
            progress: AmaliaProgress = getProgressOrUnknown(this),
            subtitleCues: SubtitleCues? = getSubtitleCuesOrNull(this),
        ) = Content.Buffering(progress, subtitleCues)

        fun AmaliaVideoPlayerPlaybackState.toAdBuffering(
            progress: AmaliaProgress = getProgressOrUnknown(this),
        ) = Ad.Buffering(progress)

        /**
         * Completed states take no cues, so any subtitles held by the receiver are dropped here.
         */
        fun AmaliaVideoPlayerPlaybackState.toContentCompleted(
            progress: AmaliaProgress = getProgressOrUnknown(this),
        ) = Content.Completed(progress)

        fun AmaliaVideoPlayerPlaybackState.toAdCompleted(
            progress: AmaliaProgress = getProgressOrUnknown(this),
        ) = Ad.Completed(progress)
    }
}
