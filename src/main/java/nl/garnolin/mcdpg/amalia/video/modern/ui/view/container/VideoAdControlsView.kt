/*
 * An Android View overlay that shows three ad control buttons (fullscreen, play/pause and volume)
 * whose icons mirror a VideoViewState.Content. Taps are forwarded to a VideoController supplied
 * through setController. Icons change only when setState is called, because the view keeps no
 * playback state of its own. Clicks that arrive before a controller is set do nothing.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoAdControlsBinding
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController

internal class VideoAdControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var controller: VideoController? = null

    /**
     * Inflating with attachToParent set to true adds the layout as a child of this FrameLayout, so
     * no separate addView call is needed.
     */
    private val binding = VideoAdControlsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These getters read from the binding on every access, so they always point at the views
     * inflated once above.
     */
    private val fullscreenButton: ImageView get() = binding.fullscreenButton
    private val playPauseButton: ImageView get() = binding.playPauseButton
    private val volumeButton: ImageView get() = binding.volumeButton

    init {
        fullscreenButton.setOnClickListener { controller?.toggleFullscreen() }
        playPauseButton.setOnClickListener { controller?.togglePlay() }
        volumeButton.setOnClickListener { controller?.toggleVolume() }
    }

    private fun updateFullscreenButton(state: VideoViewState.Content) {
        when (state.isFullscreen) {
            true -> fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_exit)
            false -> fullscreenButton.setImageResource(R.drawable.mcdpg_ic_ad_fullscreen_enter)
        }
    }

    private fun updatePlayPauseButton(state: VideoViewState.Content) {
        // This compares by equals against a freshly built Playing() value; every other play state
        // shows the play icon.
        when (state.playState == AmaliaPlayButtonState.Playing()) {
            true -> playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_pause)
            false -> playPauseButton.setImageResource(R.drawable.mcdpg_ic_ad_play)
        }
    }

    private fun updateVolumeButton(state: VideoViewState.Content) {
        when (state.isMuted) {
            true -> volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_off)
            false -> volumeButton.setImageResource(R.drawable.mcdpg_ic_ad_volume_on)
        }
    }

    fun setController(controller: VideoController) {
        this.controller = controller
    }

    /**
     * All three icons are refreshed from one state snapshot, so the caller must pass every change
     * in; no icon updates on its own.
     */
    fun setState(state: VideoViewState.Content) {
        updateFullscreenButton(state)
        updatePlayPauseButton(state)
        updateVolumeButton(state)
    }
}
