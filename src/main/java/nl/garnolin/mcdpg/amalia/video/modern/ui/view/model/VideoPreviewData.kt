/*
 * Builds fixed sample objects for previewing the video view: a controller that ignores every call,
 * one instance each of the idle, content, error and ended view states, a default skin, a playable
 * and a track item. The state builders call getPreviewVideoPlayable and
 * getPreviewVideoViewDefaultColors, so each call returns new objects holding the same values.
 * Durations come from kotlin.time, for example 2.minutes.inWholeMilliseconds gives 120000.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import kotlin.time.Duration.Companion.minutes

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.modern.ui.track.VideoTrackItem
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState

/**
 * Every method has an empty body, so clicks, seeks and toggles in a preview change nothing.
 */
internal val PreviewVideoController = object : VideoController {
    override fun selectAdaptiveQuality() {}
    override fun showQualityPicker(tracks: List<AmaliaVideoTrack.Video>) {}
    override fun selectTrack(track: AmaliaVideoTrack) {}
    override fun onReplay(playable: AmaliaVideoPlayable) {}
    override fun toggleFullscreen() {}
    override fun toggleControls() {}
    override fun toggleVolume() {}
    override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.Subtitle>) {}
    override fun disableSubtitleTrack() {}
    override fun hideTrackPicker() {}
    override fun onSeekStop() {}
    override fun onSeekStart() {}
    override fun onSeek(progress: Float) {}
    override fun onClickOut(clickout: Clickout) {}
    override fun togglePlay() {}
    override fun onRetry(playable: AmaliaVideoPlayable) {}
}

internal fun getPreviewVideoViewIdleState(): VideoViewState.Idle =
    VideoViewState.Idle(
        imageUrl = "https://www.newsroom.example/image.jpg",
        duration = 2.minutes.inWholeMilliseconds,
        skin = getPreviewVideoViewDefaultColors(),
        playable = getPreviewVideoPlayable(),
    )

/**
 * No argument is named, so the values must stay in the constructor's parameter order: 3 minutes
 * becomes 180000 ms, then 0.75F, 1 minute becomes 60000 ms, and two true flags.
 */
internal fun getPreviewVideoViewContentState(): VideoViewState.Content =
    VideoViewState.Content(
        "https://www.publisher.example/video.jpg",
        3.minutes.inWholeMilliseconds,
        getPreviewVideoPlayable(),
        getPreviewVideoViewDefaultColors(),
        0.75F,
        1.minutes.inWholeMilliseconds,
        true,
        true,
    )

public fun getPreviewVideoViewDefaultColors(): VideoControllerSkin.DefaultControllerSkin =
    VideoControllerSkin.DefaultControllerSkin(
        primaryColor = AmaliaColors.Red,
        onPrimaryColor = AmaliaColors.White,
    )

internal fun getPreviewVideoViewErrorState(): VideoViewState.Error =
    VideoViewState.Error(
        exception = AmaliaException("An error occurred"),
        playable = getPreviewVideoPlayable(),
    )

/**
 * The recommendations list is empty, so the ended state is previewed with no items to show.
 */
internal fun getPreviewVideoViewEndedState(): VideoViewState.Ended =
    VideoViewState.Ended(
        imageUrl = "https://www.publisher.example/image.jpg",
        playable = getPreviewVideoPlayable(),
        recommendations = emptyList(),
    )

/**
 * PlaybackOptions is built with its default arguments only.
 */
public fun getPreviewVideoPlayable(): AmaliaVideoPlayable =
    AmaliaVideoPlayable(
        mediaId = "mediaId",
        playableContent = AmaliaVideoPlayable.PlayableContent.Video(
            videoUrl = "https://www.publisher.example",
        ),
        playbackOptions = PlaybackOptions(),
    )

/**
 * The click handler is empty, so selecting the item in a preview does nothing.
 */
public fun getPreviewVideoTrackItem(): VideoTrackItem =
    VideoTrackItem(
        title = AmaliaLoremIpsum.short,
        selected = false,
        onClick = {},
    )
