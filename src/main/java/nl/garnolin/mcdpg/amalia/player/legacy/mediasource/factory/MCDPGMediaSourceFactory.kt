/*
 * Builds the playable media source types with their option flags set. The podcast and radio
 * builders construct the source, then override some of its playback and control flags with copy,
 * so any option not named keeps the source's own default. The video builder passes the embed type
 * through unchanged and sets no options.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

/**
 * Factory to construct media sources.
 */
class MCDPGMediaSourceFactory internal constructor() {

    /**
     * Starts from the podcast source's default options and reassigns the copies, because copy
     * returns a new value and leaves the original untouched.
     */
    fun createMyChannelsPodcast(mcId: String): MyChannelsPodcastMediaSource =
        MyChannelsPodcastMediaSource(mcId).apply {
            /**
             * MyChannelsPodcast doesn't support speed up nor previous/next options,
             * but does allow play/pause via the lockscreen.
             */
            playbackOptions = playbackOptions.copy(
                hasSpeedUpOpts = false,
                hasPreviousNextOpts = false,
                playPauseViaLockscreen = true
            )

            controlOptions = controlOptions.copy(hasMediaControl = true)
        }

    /**
     * Sets no option overrides, so a video source keeps its defaults; omitting embedType gives
     * Video.
     */
    fun createMyChannelsVideo(
        mcId: String,
        embedType: MyChannelsMediaSource.EmbedType = MyChannelsMediaSource.EmbedType.Video
    ): MyChannelsMediaSource =
        MyChannelsMediaSource(mcId, embedType = embedType)

    /**
     * Creates a [RadioMediaSource] without previous/next, speed up or lockscreen
     * play/pause options.
     */
    fun createRadio(id: String, stream: String, thumbnail: String, name: String): RadioMediaSource =
        RadioMediaSource(id, stream, thumbnail, name).apply {
            playbackOptions = playbackOptions.copy(
                hasPreviousNextOpts = false,
                hasSpeedUpOpts = false,
                playPauseViaLockscreen = false
            )

            // Both the podcast and radio builders enable media control in the same way.
            controlOptions = controlOptions.copy(hasMediaControl = true)
        }
}
