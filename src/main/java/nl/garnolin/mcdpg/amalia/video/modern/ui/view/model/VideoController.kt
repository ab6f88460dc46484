package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack

/**
 * Interface for implementing a video player controller.
 */
public interface VideoController {
    /**
     * Replay the same [AmaliaVideoPlayable].
     *
     * @param playable the [AmaliaVideoPlayable] that must be played.
     */
    public fun onReplay(playable: AmaliaVideoPlayable)

    /**
     * Retry loading the [AmaliaVideoPlayable].
     *
     * @param playable the [AmaliaVideoPlayable] that must be played.
     */
    public fun onRetry(playable: AmaliaVideoPlayable)

    /**
     * Toggle play state.
     */
    public fun togglePlay()

    /**
     * Toggle volume state.
     */
    public fun toggleVolume()

    /**
     * Toggle fullscreen state.
     */
    public fun toggleFullscreen()

    /**
     * Toggle controls visibility.
     */
    public fun toggleControls()

    /**
     * Handle clickout click.
     *
     * @param clickout the [Clickout] object
     */
    public fun onClickOut(clickout: Clickout)

    /**
     * Show [VideoControlsType.VIDEO] > [VideoControlsState.QualityPicker] state.
     *
     * @param tracks all available [AmaliaVideoTrack.Video] tracks ready to be selected
     */
    public fun showQualityPicker(tracks: List<AmaliaVideoTrack.Video>)

    /**
     * Hide the picker, doesn't matter which one it is.
     */
    public fun hideTrackPicker()

    /**
     * Show [VideoControlsType.VIDEO] > [VideoControlsState.SubtitlesPicker] state.
     *
     * @param tracks all available [AmaliaVideoTrack.Subtitle] tracks ready to be selected
     */
    public fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.Subtitle>)

    /**
     * Select any [AmaliaVideoTrack].
     *
     * @param track any AmaliaVideoTrack that should be selected
     */
    public fun selectTrack(track: AmaliaVideoTrack)

    /**
     * Select adaptive quality.
     */
    public fun selectAdaptiveQuality()

    /**
     * Disable subtitle track.
     */
    public fun disableSubtitleTrack()

    /**
     * On seeking start, the player should pause.
     */
    public fun onSeekStart()

    /**
     * Indexed based seek.
     *
     * @param progress value of 0f..1f
     */
    public fun onSeek(progress: Float)

    /**
     * Restore play state when player was playing.
     */
    public fun onSeekStop()
}
