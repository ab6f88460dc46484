/*
 * Draws the video controls overlay and keeps it in step with a PlayerManager's state and progress
 * callbacks. bindWith takes the player manager from the ControlsContainer, registers this view as
 * its state listener and binds the subtitle and quality components. Each onStateChanged then
 * refreshes the live flag, the icons and visibility of every control, and the click listeners.
 * onProgressChanged fills the seekbar and time labels. The controls' visibility goes through
 * toggleVisibility, which queues a delayed hide on the main-thread handler; that hide only takes
 * effect while content plays and the seekbar is not being dragged.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.RNOverlayUsecase
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.ui.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.ui.seekbar.SeekParams
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinVideoV2Binding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.QualityToggleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.SubtitleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider

import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

/**
 * Until bindWith finds a player manager, every player call here is a null-safe no-op, so clicks
 * only send notifications.
 */
class RNOverlayUsecasePlayerSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerSkin, DefaultStateListener, AmaliaKoinComponent {

    /**
     * Reassigned to TYPE on every state change, so an outside change lasts only until the next
     * state arrives.
     */
    override var type: String = TYPE

    private var playerManager: PlayerManager? = null


    /**
     * The layout is inflated with attachToParent set to true, so its views are children of this
     * FrameLayout as soon as the object is built.
     */
    private val binding: McdpgContentControlsSkinVideoV2Binding = McdpgContentControlsSkinVideoV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * This is resolved while the view is being built, because containsRn below reads it during
     * construction.
     */
    private val moduleRegistry: AmaliaModuleRegistry by inject()

    /**
     * Read once at construction; a later change in the registry is not picked up, and it decides
     * whether views are forced to lay out again after label and visibility updates.
     */
    private val containsRn = moduleRegistry.hasInstalledContainingRn

    /**
     * Updated from the media source at the start of every onStateChanged, before the handlers and
     * listeners that read it.
     */
    var isLive: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    // The UI module is registered as an AmaliaModule under its simple class name
    private val uiModule: AmaliaVideoUiModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        // The cast throws ClassCastException if something other than AmaliaVideoUiModule is
        // registered under this name; the lazy lookup first runs when a hide interval is needed.
        getKoin().get<AmaliaModule>(named(AmaliaVideoUiModule::class.java.simpleName)) as AmaliaVideoUiModule
    }

    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val stringProvider: StringProvider by inject()
    private val amaliaResources: AmaliaResources by inject()

    /**
     * Uses the main looper, so the queued hide runs on the UI thread, where views may be touched.
     */
    var visibilityHandler = Handler(Looper.getMainLooper())

    /**
     * Hides only while playing and not dragging, so paused, idle or completed content keeps its
     * controls on screen after the timer fires.
     */
    private var hide = Runnable {
        try {
            val isPlaying = playerManager?.stateMachine?.state?.isPlaying ?: false
            if (isPlaying && !isTrackingSeekbar) {
                hide()
            }
        } catch (e: Exception) {
            // Exceptions while hiding are ignored
        }
    }

    /**
     * While true, progress updates and the delayed hide are both held back.
     */
    var isTrackingSeekbar: Boolean = false

    val seekbarListener: OnSeekChangeListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            // Only user drags update the label, so the position shown follows the thumb before any
            // seek is sent.
            if (seekParams.fromUser) {
                binding.progress.text = toHHmSS(seekParams.progress)
                // Re-layout when React Native views are present
                if (containsRn) {
                    forceLayoutChildren(this@RNOverlayUsecasePlayerSkin)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            isTrackingSeekbar = true
            // Cancels the pending hide so the controls cannot vanish in the middle of a drag.
            visibilityHandler.removeCallbacks(hide)
            // Notify the listeners that the seek action has started
            notifyControlClicked(playerManager, Control.SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The seek is sent only on release; afterwards the flag is cleared before the hide
            // timer is queued again, so the hide check sees that dragging has ended.
            playerManager?.seek(seekBar.progress)
            isTrackingSeekbar = false
            visibilityHandler.postDelayed(
                hide,
                uiModule.settings.controlsHideInterval
            )
            // Notify the listeners that the seek action has ended
            notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    var usecase: RNOverlayUsecase? = null
        set(value) {
            // Every assignment, including null, applies the same rounded white styling to the
            // seekbar.
            field = value
            val primary = amaliaResources.getColor(R.color.white)
            val secondary = amaliaResources.getColor(R.color.white_80)
            binding.seekbar.setRoundedCorners(true)
            binding.seekbar.setColors(primary, primary, secondary, secondary)
        }

    /**
     * Lazy, so the component is built on first use, in bindWith, from the already inflated toggle
     * view.
     */
    private val subtitleComponent: SubtitleUIComponent by lazy {
        SubtitleUIComponent(binding.toggleSubtitles)
    }

    private val qualityComponent: QualityToggleUIComponent by lazy {
        QualityToggleUIComponent(binding.toggleQuality)
    }

    /**
     * Runs after the property initializers above, so the binding and the injected providers are
     * ready; the seek listener is registered once for the life of the view.
     */
    init {
        binding.seekbar.setOnSeekChangeListener(seekbarListener)

        binding.unmuteText.setMcdpgFont(fontsProvider.volumeLabel)
        binding.progress.setMcdpgFont(fontsProvider.duration)
        binding.progressionSeperator.setMcdpgFont(fontsProvider.duration)
        binding.duration.setMcdpgFont(fontsProvider.duration)
        binding.liveIndicatorText.setMcdpgFont(fontsProvider.liveIndicator)

        binding.liveIndicatorText.text = stringProvider.invoke(StringKey.Label.CONTROLS_LIVE_INDICATOR)
        binding.unmuteText.text = stringProvider.invoke(StringKey.Label.CONTROLS_UNMUTE)
    }

    private fun handleContainerState(state: ContentState) {
        // Idle and Completed show the controls; since the queued hide needs playback, they stay up
        // in those states.
        if (state is ContentState.Idle) {
            show()
        }
        if (state is ContentState.Completed) {
            show()
        }
    }

    private fun handleFullscreenState(state: ContentState) {
        binding.fullscreen.setImageResource(if (isFullscreen()) R.drawable.mcdpg_ic_fullscreen_exit else R.drawable.mcdpg_ic_fullscreen_enter)
        // The button is hidden in Idle, Fetching and Completed, and shown in any other state.
        binding.fullscreen.visibility = if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) View.INVISIBLE else View.VISIBLE
    }

    private fun handleMuteUnmuteState(state: ContentState) {
        binding.toggleMute.setImageResource(if (state.isMuted) R.drawable.mcdpg_ic_volume_off else R.drawable.mcdpg_ic_volume_on)

        val muteVisibility = if (state !is ContentState.Idle && state !is ContentState.Fetching && state !is ContentState.Completed) View.VISIBLE else View.INVISIBLE
        // For Completed this value is overridden by the when below, which hides both buttons in
        // Idle, Fetching and Completed.
        val unmuteVisibility = if (state is ContentState.Completed) View.INVISIBLE else (if (state.isMuted) View.VISIBLE else View.INVISIBLE)

        // In the other states the mute button is visible, and the alternate unmute button shows
        // only while muted.
        when {
            state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed -> {
                binding.unmuteAlt.visibility = View.INVISIBLE
                binding.toggleMute.visibility = View.INVISIBLE
            }
            else -> {
                binding.unmuteAlt.visibility = unmuteVisibility
                binding.toggleMute.visibility = muteVisibility
            }
        }
    }

    private fun handlePlayPauseState(state: ContentState) {
        when (state) {
            is ContentState.Idle -> {
                // In Idle the button is shown only when a media source is present, so an empty
                // player offers no play button.
                state.mediaSource?.let {
                    binding.playPause.visibility = View.VISIBLE
                } ?: kotlin.run {
                    binding.playPause.visibility = View.INVISIBLE
                }
            }

            is ContentState.Ready -> {
                binding.playPause.visibility = View.VISIBLE
            }

            else -> {
                binding.playPause.visibility = View.INVISIBLE
            }
        }

        // Outside fullscreen the button is reset to normal scale.
        if (!isFullscreen()) {
            binding.playPause.scaleX = 1.0f
            binding.playPause.scaleY = 1.0f
        }

        // For example, live content that is playing shows the stop icon, on-demand content that is
        // playing shows pause, and anything not playing shows play.
        binding.playPause.setImageResource(
            if (state.isPlaying.not()) R.drawable.mcdpg_ic_overlay_play
            else if (isLive) R.drawable.mcdpg_ic_overlay_stop
            else R.drawable.mcdpg_ic_overlay_pause
        )
    }

    private fun handleProgressContainerState(state: ContentState) {
        // Only one kind of progress area is ever visible: the progress container and seekbar for
        // on-demand content, the live container for live content, and none of them in Idle,
        // Fetching or Completed.
        if (isLive.not()) {
            val progressContainerVisibility = if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            val seekbarVisibility = if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.progressContainer.visibility = progressContainerVisibility
            binding.seekbar.visibility = seekbarVisibility
            binding.liveContainer.visibility = View.INVISIBLE
        } else {
            val liveContainerVisibility = if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.liveContainer.visibility = liveContainerVisibility
            binding.progressContainer.visibility = View.INVISIBLE
            binding.seekbar.visibility = View.INVISIBLE
        }
    }

    private fun handleReplayState(state: ContentState) {
        binding.replay.visibility = if (state is ContentState.Completed) View.VISIBLE else View.INVISIBLE
    }

    private fun handleShaderState(state: ContentState) {
        // Uses black_00 in Idle and Completed and black_60p in every other state.
        val shaderColor = if (state is ContentState.Idle || state is ContentState.Completed) R.color.black_00
        else R.color.black_60p
        binding.shader.setBackgroundColor(amaliaResources.getColor(shaderColor))
    }

    /**
     * Listeners are set again on every state change because each lambda captures the state it was
     * given; a click acts on the last state that was delivered.
     */
    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    private fun setupContainerClickListener(state: ContentState) {
        // A tap first toggles the controls, then starts playback from Idle, from Ready only when
        // paused, and replays from Completed.
        val containerClickListener = {
            toggleVisibility()
            if (state is ContentState.Idle) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Play)
            } else if (state is ContentState.Ready) {
                if (!state.isPlaying) {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Play)
                }
            } else if (state is ContentState.Completed) {
                playerManager?.play()
                notifyControlClicked(playerManager, Control.Replay)
            }
        }
        // The container and the hotspot share one handler, so both react in the same way.
        binding.controlsContainer.setOnClickListener { containerClickListener.invoke() }
        binding.hotspot.setOnClickListener { containerClickListener.invoke() }
    }

    private fun setupFullScreenClickListener() {
        binding.fullscreen.setOnClickListener {
            // Entering fullscreen also asks AmaliaRouter for it, while exiting only sends the
            // notification.
            hide()

            if (isFullscreen().not()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) notifyControlClicked(playerManager, Control.VolumeOn)
            else notifyControlClicked(playerManager, Control.VolumeOff)

            // Flips the mute state that was captured at setup, not whatever the player reports at
            // the moment of the click.
            playerManager?.setMuted(state.isMuted.not())
        }

        // The alternate button gets a handler only in a muted state; it unmutes and shows the
        // controls.
        if (state.isMuted) {
            binding.unmuteAlt.setOnClickListener {
                notifyControlClicked(playerManager, Control.VolumeOnAlt)
                playerManager?.setMuted(false)
                show()
            }
        }
    }

    /**
     * Both branches act in the same way except that, on live content, resuming from a paused Ready
     * state passes Long.MIN_VALUE to seek before play.
     */
    private fun setupPlayPauseClickListener(state: ContentState) {
        if (isLive.not()) {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
                // Resuming from Ready hides the controls, while starting from Idle shows them; in
                // any other state only the notification is sent.
                if (state is ContentState.Ready) {
                    if (state.isPlaying) {
                        playerManager?.pause()
                    } else {
                        hide()
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        } else {
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
                if (state is ContentState.Ready) {
                    if (state.isPlaying) {
                        playerManager?.pause()
                    } else {
                        hide()
                        playerManager?.seek(Long.MIN_VALUE)
                        playerManager?.play()
                    }
                } else if (state is ContentState.Idle) {
                    show()
                    playerManager?.play()
                }
            }
        }
    }

    private fun setupReplayClickListener(state: ContentState) {
        // The Replay notification is sent in every state, but playback restarts only when the
        // captured state is Completed.
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            if (state is ContentState.Completed) {
                playerManager?.play()
            }
        }
    }

    override fun bindWith(controlsContainer: ControlsContainer) {
        // If the container has no video or no player manager, nothing is registered and the skin
        // stays unbound.
        playerManager = controlsContainer.video?.playerManager
        playerManager?.let {
            it.addStateListener(this)
            subtitleComponent.bindWith(it)
            qualityComponent.bindWith(it)
        }
    }

    override fun onProgressChanged(progress: Progress) {
        // Updates are skipped while dragging, so the incoming position cannot pull the thumb away
        // from the user's finger.
        if (!isTrackingSeekbar) {
            binding.seekbar.max = progress.duration
            binding.seekbar.progress = progress.position
            // The buffered value is multiplied by the duration to set the secondary progress.
            binding.seekbar.secondaryProgress = progress.bufferedProgress.times(progress.duration)
            binding.progress.text = toHHmSS(progress.position)
            binding.duration.text = toHHmSS(progress.duration)
            binding.progressionSeperator.text = "/"
            // Re-layout when React Native views are present
            if (containsRn) {
                forceLayoutChildren(this)
            }
        }
    }

    override fun onStateChanged(state: ContentState) {
        // A missing media source counts as not live; this must come before the handlers and
        // listener setup below, which read isLive.
        isLive = state.mediaSource?.isLive ?: false
        type = TYPE

        // These handlers each set their own views; setupClickListeners comes last so the listeners
        // capture this same state.
        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        setupClickListeners(state)
    }

    var isVisible: Boolean = false
        set(value) {
            // Each change is reported to the state machine, so other code can follow whether the
            // controls are visible.
            field = value
            playerManager?.stateMachine?.updateControlsVisible(isVisible)
        }

    /**
     * With no argument the current visibility is flipped; any pending hide is cancelled first, so
     * at most one timer is queued.
     */
    fun toggleVisibility(visible: Boolean = !isVisible) {
        isVisible = visible
        binding.controlsContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        playerManager?.stateMachine?.updateControlsVisible(isVisible)
        visibilityHandler.removeCallbacks(hide)
        if (isVisible) {
            visibilityHandler.postDelayed(hide, uiModule.settings.controlsHideInterval)
        }
        // Play/pause is always made visible when toggling
        binding.playPause.visibility = View.VISIBLE
        if (visible && containsRn) {
            forceLayoutChildren(this)
        }
    }

    override fun setVisibility(visible: Boolean) {
        // This changes the whole view, apart from the controls container that toggleVisibility
        // manages.
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun isFullscreen(): Boolean {
        // Returns false while unbound or without a state.
        val flow = playerManager?.stateMachine?.state
        return flow?.ui?.isFullscreen ?: false
    }

    override fun hide() {
        toggleVisibility(false)
    }

    /**
     * A UI state change only sets up the fullscreen listener again; the listener reads the
     * fullscreen flag when it is clicked.
     */
    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    override fun show() {
        toggleVisibility(true)
    }

    companion object {
        /**
         * Reported as this skin's type and restored on every state change.
         */
        private const val TYPE = "Default"
    }
}
