/*
 * A FrameLayout that hosts a video surface, a compose control layer and ad controls, and turns
 * player events into one VideoViewState that drives all of them. setPlayable either shows an idle
 * state or runs an auth-gated autoplay. initPlayer then disposes any earlier player, moves to a
 * Content state and creates a player whose state flow goes through onPlayerState into Released,
 * Completed, Error or Content updates. The two MutableStateFlows, playerState and
 * trackPickerState, are combined in init, so a change to either redraws the views through
 * updateUI. User actions arrive through the VideoController overrides, and most of them act only
 * while the state is Content.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import ej.o_2
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.isDoneIn
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.isBuffering
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.subtitleCuesOrNull
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.modern.ui.auth.VideoAuthGate
import nl.garnolin.mcdpg.amalia.video.modern.ui.databinding.VideoViewBinding
import nl.garnolin.mcdpg.amalia.video.modern.ui.track.VideoTrackPickerState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControlsType
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoFullscreenDelegate
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoPlayerStateListener

/**
 * Shows the player view for the current [VideoViewState] and controls the [AmaliaVideoPlayer].
 */
public class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    VideoController,
    AdViewProvider,
    DefaultLifecycleObserver {
    /**
     * Resolved from the shared Koin context when the view is constructed, like the three
     * dependencies below it.
     */
    private val authGate: VideoAuthGate =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    private val stateMapper: VideoViewStateMapper =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    private val videoRepository: AmaliaVideoRepository =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    /**
     * The qualified main dispatcher backs the view's scope, so collectors, the auto-hide timer and
     * view updates all run on it.
     */
    private val mainDispatcher: CoroutineDispatcher =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    /**
     * Inflated into this FrameLayout at construction; its adOverlay, adControls, composeView and
     * videoSurface children are the views that updateUI, getAdOverlayInfos and createPlayer work
     * with.
     */
    private val binding: VideoViewBinding = VideoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only initPlayer sets this field and only clearPlayer resets it, so it is null whenever no
     * playback session is running.
     */
    private var player: AmaliaVideoPlayer? = null
    private var playerStateListener: VideoPlayerStateListener? = null
    private var fullscreenDelegate: VideoFullscreenDelegate? = null
    /**
     * When false, neither initAutoPlay nor initPlay ever starts a player: autoplay falls back to
     * the idle state and a manual play leaves the state unchanged.
     */
    private var authCheckEnabled: Boolean = true

    /**
     * The single UI state; it starts as Loading, from which togglePlay throws.
     */
    private val playerState: MutableStateFlow<VideoViewState> = MutableStateFlow(VideoViewState.Loading)
    /**
     * Kept apart from playerState so the picker can open and close without touching playback
     * state; init combines the two.
     */
    private val trackPickerState: MutableStateFlow<VideoTrackPickerState> = MutableStateFlow(VideoTrackPickerState.Hidden)

    /**
     * Every coroutine of the view is launched in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(mainDispatcher)
    private var playerStateJob: Job? = null
    private var playerVisibilityJob: Job? = null
    /**
     * Stays null until a load succeeds; while it is null, onPlaybackCompleted shows the idle state
     * instead of Ended.
     */
    private var recommendations: Recommendations? = null

    init {
        binding.adControls.setController(this)
        binding.composeView.setController(this)
        scope.launch {
            // Both inputs are StateFlows with initial values, so the first redraw happens at once
            // with Loading and Hidden, and every later emission from either flow pairs it with the
            // other's latest value.
            combine(playerState, trackPickerState, ::Pair)
                .collect { (state, picker) ->
                    updateUI(state, picker)
                }
        }
    }

    /**
     * Cancelling the collector before dispose means that states emitted by the disposed player are
     * no longer routed into onPlayerState, and the pending auto-hide timer cannot fire against the
     * next session.
     */
    private fun clearPlayer() {
        playerVisibilityJob?.cancel()
        playerVisibilityJob = null
        playerStateJob?.cancel()
        playerStateJob = null
        player?.dispose()
        player = null
    }

    /**
     * The surface view is attached before the state collector starts, and the collector passes the
     * same playable along with every state so the handlers can build idle, ended or error states
     * for it.
     */
    private fun createPlayer(playable: AmaliaVideoPlayable): AmaliaVideoPlayer {
        val player =
            MCDPGVideoPlayerCoordinator.createPlayer(
                playable,
                this
            )
        player.setSurfaceView(binding.videoSurface)

        // Only one state collector is tracked. initPlayer calls clearPlayer first, so the
        // earlier collector and player are gone before this assignment.
        playerStateJob =
            scope.launch {
                player.stateFlow.collect { onPlayerState(playable, it) }
            }
        return player
    }

    /**
     * Does nothing unless the state is Content; it copies the snapshot captured by
     * withContentState rather than the value current at update time.
     */
    private fun hideInterface() {
        withContentState { state ->
            playerState.update {
                state.copy(isInterfaceVisible = false)
            }
        }
    }

    /**
     * The gate check suspends, so it runs in a coroutine; a denied autoplay leaves the view idle
     * with its play button instead of Loading.
     */
    private fun initAutoPlay(playable: AmaliaVideoPlayable) {
        scope.launch {
            val shouldAutoPlay = authCheckEnabled && authGate.canAutoPlay(playable)
            if (shouldAutoPlay) {
                initPlayer(playable)
            } else {
                playerState.update { stateMapper.toIdleState(playable) }
            }
        }
    }

    /**
     * Unlike initAutoPlay, a denied play leaves playerState as it was.
     */
    private fun initPlay(playable: AmaliaVideoPlayable) {
        scope.launch {
            val shouldPlay = authCheckEnabled && authGate.canPlay(playable)
            if (shouldPlay) {
                initPlayer(playable)
            }
        }
    }

    private fun initPlayer(playable: AmaliaVideoPlayable) {
        clearPlayer()
        // The state is set to Content before the player exists so that the first player states
        // find a Content state in withContentState; the fullscreenDelegate != null flag tells the
        // mapper whether fullscreen can be offered.
        playerState.update { stateMapper.toContentState(playable, fullscreenDelegate != null) }

        player = createPlayer(playable)
        player?.play()
    }

    /**
     * A failed load is stored as null by valueOrNull, so a later progress update that meets the
     * condition in onProgressChange can try again.
     */
    private fun loadRecommendations(playable: AmaliaVideoPlayable) {
        scope.launch {
            recommendations = videoRepository.getRecommendations(playable.mediaId).valueOrNull()
        }
    }

    private fun onPlaybackCompleted(playable: AmaliaVideoPlayable) {
        // The local copy lets the mutable property be smart-cast to non-null in the else branch.
        val recommendations = recommendations
        val endedState =
            if (recommendations == null) {
                stateMapper.toIdleState(playable)
            } else {
                VideoViewState.Ended(
                    imageUrl = playable.imageUrl.orEmpty(),
                    playable = playable,
                    recommendations = recommendations.videos
                )
            }
        playerState.update { endedState }
    }

    private fun onPlaybackError(
        playable: AmaliaVideoPlayable,
        exception: AmaliaException
    ) {
        playerState.update { VideoViewState.Error(exception = exception, playable = playable) }
    }

    /**
     * The parameter shadows the playerState field, which is why the final update goes through
     * this.playerState.
     */
    private fun onPlaybackState(
        playable: AmaliaVideoPlayable,
        playerState: AmaliaVideoPlayerState
    ) {
        withContentState { currentState ->
            var newState = currentState

            // Duration, buffer and position change only when progress is Finite; otherwise the
            // previous values in the Content state are kept.
            val progress = playerState.progressOrNull
            if (progress is AmaliaProgress.Finite) {
                onProgressChange(
                    playable = playable,
                    progress = progress
                )
                newState =
                    newState.copy(
                        duration = progress.duration,
                        buffer = progress.bufferedFraction,
                        position = progress.position
                    )
            }

            // Each call rebuilds the controls type, play button, cues, tracks, mute and buffering
            // flags; a volume value of exactly 0f counts as muted, and any other value, 0.01f for
            // example, does not.
            newState =
                newState.copy(
                    controlsType =
                        when (playerState.contentType) {
                            AmaliaVideoContentType.AD -> VideoControlsType.AD
                            AmaliaVideoContentType.VIDEO -> VideoControlsType.VIDEO
                        },
                    playState =
                        if (playerState.playbackState.isPlaying) {
                            AmaliaPlayButtonState.Playing()
                        } else {
                            AmaliaPlayButtonState.Idle
                        },
                    subtitleCues = playerState.subtitleCuesOrNull,
                    tracks = player?.tracks ?: AmaliaVideoTracks.EMPTY,
                    isMuted = playerState.configState.volume.value == 0f,
                    isBuffering = playerState.isBuffering
                )
            this.playerState.update { newState }
        }
    }

    private fun onPlayerReleased(playable: AmaliaVideoPlayable) {
        // The state goes back to idle before the player is cleared, so the view offers play again
        // for the same playable.
        playerState.update { stateMapper.toIdleState(playable) }
        clearPlayer()
    }

    internal fun onPlayerState(
        amaliaVideoPlayable: AmaliaVideoPlayable,
        state: AmaliaVideoPlayerState
    ) {
        // The external listener sees every state, including released, completed and error states,
        // before the view handles it.
        playerStateListener?.onPlayerState(state)

        when (val playbackState = state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Inactive.Released -> {
                onPlayerReleased(amaliaVideoPlayable)
            }
            is AmaliaVideoPlayerPlaybackState.Content.Completed -> {
                onPlaybackCompleted(amaliaVideoPlayable)
            }
            is AmaliaVideoPlayerPlaybackState.Content.Error -> {
                onPlaybackError(amaliaVideoPlayable, playbackState.exception)
            }
            else -> {
                onPlaybackState(
                    playable = amaliaVideoPlayable,
                    playerState = state
                )
            }
        }
    }

    internal fun onProgressChange(
        playable: AmaliaVideoPlayable,
        progress: AmaliaProgress.Finite
    ) {
        // While no recommendations are stored, each finite progress update for which
        // isDoneIn(20.seconds) holds launches a load; loads already in flight do not block another
        // launch.
        if (recommendations == null && progress.isDoneIn(20.seconds)) {
            loadRecommendations(playable)
        }
    }

    private fun openBrowser(url: String) {
        // Nothing happens if there is no current activity or the url does not parse as a Uri.
        val activity: Activity? = AmaliaLifecycle.currentActivity.get()
        if (activity != null) {
            url.toUriOrNull()?.let { uri ->
                o_2(activity).p(uri)
            }
        }
    }

    private fun pausePlayer() {
        player?.pause()
        // Pausing keeps the interface visible with no auto-hide timer, because showInterface
        // cancels any running timer.
        showInterface(autoHide = false)
    }

    private fun resumePlayer() {
        player?.play()
        hideInterface()
    }

    /**
     * Any earlier timer is cancelled every time; a new one starts only when autoHide is true and
     * hides the interface after INTERFACE_HIDE_DELAY milliseconds.
     */
    private fun showInterface(autoHide: Boolean) {
        withContentState { state ->
            playerState.update { state.copy(isInterfaceVisible = true) }
            playerVisibilityJob?.cancel()
            if (autoHide) {
                playerVisibilityJob =
                    scope.launch {
                        delay(INTERFACE_HIDE_DELAY)
                        hideInterface()
                    }
            }
        }
    }

    private fun togglePlayPause(state: VideoViewState.Content) {
        if (state.isPlaying) {
            pausePlayer()
        } else {
            resumePlayer()
        }
    }

    private fun updateUI(
        state: VideoViewState,
        trackPickerState: VideoTrackPickerState
    ) {
        // During ad content the ad overlay and ad controls are shown and the compose layer is
        // hidden; otherwise it is the other way round.
        binding.adOverlay.isVisible = state.isAdContent
        binding.adControls.isVisible = state.isAdContent
        binding.composeView.isVisible = !state.isAdContent

        binding.composeView.setPlayerState(state)
        binding.composeView.setTrackPickerState(trackPickerState)
        // The ad controls receive only Content states, while the compose view gets every state
        // together with the picker state.
        if (state is VideoViewState.Content) {
            binding.adControls.setState(state)
        }
    }

    /**
     * Passes a snapshot of the current Content state to the block; for any other state the call
     * does nothing.
     */
    private fun withContentState(block: (VideoViewState.Content) -> Unit) {
        if (playerState.value is VideoViewState.Content) {
            block(playerState.value as VideoViewState.Content)
        }
    }

    override fun disableSubtitleTrack() {
        player?.disableSubtitleTrack()
        hideTrackPicker()
    }

    /**
     * Registers the ad controls and the compose layer as overlay obstructions on top of the ad,
     * the second one with a detailed reason.
     */
    override fun getAdOverlayInfos(): List<AdOverlayInfo> {
        val controlsObstruction =
            AdOverlayInfo
                .Builder(
                    binding.adControls,
                    1
                ).build()

        val touchAreaObstruction =
            AdOverlayInfo
                .Builder(
                    binding.composeView,
                    4
                ).setDetailedReason("Transparent overlay does not impact viewability")
                .build()

        return listOf(controlsObstruction, touchAreaObstruction)
    }

    /**
     * Ads render into adOverlay, which updateUI shows only while the state is ad content.
     */
    override fun getAdViewGroup(): ViewGroup = binding.adOverlay

    override fun hideTrackPicker() {
        trackPickerState.update { VideoTrackPickerState.Hidden }
    }

    override fun onClickOut(clickout: Clickout) {
        // Pausing first also pins the interface visible while the browser is open.
        pausePlayer()
        openBrowser(clickout.url)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only onDestroy and onStop do work; the other lifecycle overrides just defer to the
        // defaults.
        clearPlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onReplay(playable: AmaliaVideoPlayable) {
        // The old player is cleared before the auth check, so if the gate denies play, no player
        // is left while the visible state stays as it was.
        clearPlayer()
        initPlay(playable)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onRetry(playable: AmaliaVideoPlayable) {
        clearPlayer()
        initPlay(playable)
    }

    /**
     * The fraction is applied to the Content duration; a duration of 120000 with progress 0.25
     * gives 30000, which is written to the state and sought at once.
     */
    override fun onSeek(progress: Float) {
        val player = player ?: return
        withContentState { state ->
            val newDuration = (state.duration * progress).roundToLong()
            playerState.update { state.copy(position = newDuration) }
            player.seek(newDuration)
        }
    }

    override fun onSeekStart() {
        // NOOP
    }

    /**
     * Seeks again to the position held in the state, which is the last value that onSeek wrote.
     */
    override fun onSeekStop() {
        withContentState { state ->
            player?.seek(state.position)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stopping pauses and leaves the controls visible, so returning to the screen shows a
        // paused player with its interface.
        pausePlayer()
    }

    override fun selectAdaptiveQuality() {
        player?.selectAdaptiveQuality()
        hideTrackPicker()
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        player?.selectTrack(track)
        hideTrackPicker()
    }

    /**
     * Read only at the next initAutoPlay or initPlay, so it does not affect a player that is
     * already running.
     */
    public fun setAuthCheckEnabled(enabled: Boolean) {
        authCheckEnabled = enabled
    }

    /**
     * Read when initPlayer builds the Content state and by toggleFullscreen; setting it after
     * playback starts does not change that Content state.
     */
    public fun setFullscreenDelegate(fullscreenDelegate: VideoFullscreenDelegate?) {
        this.fullscreenDelegate = fullscreenDelegate
    }

    public fun setPlayable(playable: AmaliaVideoPlayable) {
        // autoPlay is compared with true because it can be null, and null is handled the same as
        // false: the idle state.
        if (playable.playbackOptions.autoPlay == true) {
            initAutoPlay(playable)
        } else {
            playerState.update { stateMapper.toIdleState(playable) }
        }
    }

    internal fun setPlayerStateListener(listener: VideoPlayerStateListener?) {
        this.playerStateListener = listener
    }

    override fun showQualityPicker(tracks: List<AmaliaVideoTrack.Video>) {
        trackPickerState.update { VideoTrackPickerState.Visible.Quality(tracks) }
    }

    override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.Subtitle>) {
        trackPickerState.update { VideoTrackPickerState.Visible.Subtitles(tracks) }
    }

    override fun toggleControls() {
        withContentState {
            if (it.isInterfaceVisible) {
                hideInterface()
            } else {
                // Controls that are shown while playing hide again after the delay, while controls
                // shown while paused stay up.
                showInterface(autoHide = it.isPlaying)
            }
        }
    }

    override fun toggleFullscreen() {
        withContentState { state ->
            val fullscreenDelegate = fullscreenDelegate ?: return@withContentState
            val isFullscreen = !state.isFullscreen
            val isStateChangeAllowed =
                when {
                    isFullscreen -> fullscreenDelegate.enterFullscreen(this)
                    else -> fullscreenDelegate.exitFullscreen(this)
                }
            // The delegate decides whether the change is allowed, and isFullscreen is flipped only
            // when it returns true.
            if (isStateChangeAllowed) {
                playerState.update { state.copy(isFullscreen = isFullscreen) }
            }
        }
    }

    override fun togglePlay() {
        // Idle starts an auth-gated play and Content toggles pause and resume; Loading, Ended and
        // Error make error() throw an IllegalStateException.
        when (val state = playerState.value) {
            is VideoViewState.Idle -> initPlay(state.playable)
            is VideoViewState.Content -> togglePlayPause(state)
            else -> error("Unable to start play from state: $state")
        }
    }

    override fun toggleVolume() {
        // The mute flag is not changed here; it changes when the player reports its new volume
        // through onPlaybackState.
        withContentState { state ->
            if (state.isMuted) {
                player?.setVolume(AmaliaPlayerVolumeDefault.ON)
            } else {
                player?.setVolume(AmaliaPlayerVolumeDefault.OFF)
            }
        }
    }

    companion object {
        /**
         * Milliseconds, because it is passed to delay(Long).
         */
        private const val INTERFACE_HIDE_DELAY = 2000L
    }
}
