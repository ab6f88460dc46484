/*
 * Wraps one ExoPlayer per video playable and mirrors its behaviour into a state machine, whose
 * emitted states are published through a StateFlow. Construction wires things in order: the IMA
 * ads loader feeding the state machine, the ExoPlayer built around it and the track manager; init
 * then loads and prepares the item. Commands first tell the state machine, then ExoPlayer, while a
 * coroutine ticker feeds progress from play until pause, stop or dispose.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import android.view.SurfaceView
import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateMachine

internal class DefaultVideoPlayer(
    override val playable: AmaliaVideoPlayable,
    private val progressTicker: VideoPlayerProgressTicker,
    private val onPlay: (player: AmaliaVideoPlayer) -> Unit,
    private val onRelease: (player: AmaliaVideoPlayer) -> Unit,
    context: Context,
    adViewProvider: AdViewProvider,
    adsLoaderFactory: AmaliaAdsLoaderFactory,
    exoPlayerFactory: VideoExoPlayerFactory,
    itemMapper: VideoMediaItemMapper,
    mainDispatcher: CoroutineDispatcher,
    stateMachineFactory: VideoPlayerStateMachine.Factory,
    trackManagerFactory: VideoPlayerTrackManager.Factory,
) : AmaliaVideoPlayer {
    /**
     * Starts from the playable's default state and is overwritten by stateListener on every
     * emission of the state machine, so collectors only see the latest state.
     */
    override val stateFlow = MutableStateFlow(AmaliaVideoPlayerState.default(playable))

    private val coroutineScope = CoroutineScope(mainDispatcher)
    private var progressTickerJob: Job? = null

    internal val stateMachine = stateMachineFactory.create(playable)
    private val stateListener = VideoPlayerStateListener { stateFlow.value = it }

    // The same listener receives both ad callbacks and ad events
    private val adsLoader: ImaAdsLoader = VideoPlayerAdListener(this::onStateAction).let { adListener ->
        adsLoaderFactory.create(adListener, adListener)
    }

    /**
     * Built after adsLoader because the factory hands that loader to the media source factory,
     * through which ad items resolve.
     */
    internal val exoPlayer: ExoPlayer = exoPlayerFactory.create(context, adsLoader, adViewProvider)

    private val trackManager = trackManagerFactory.create(exoPlayer)

    /**
     * adsLoader.setPlayer runs before prepare so the loader is bound to this player before any ad
     * source prepares; prepare only starts loading and playback waits for play().
     */
    init {
        val playerListener = VideoPlayerListener(exoPlayer, this::onStateAction)
        stateMachine.addStateListener(stateListener)
        adsLoader.setPlayer(exoPlayer)
        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(itemMapper.map(playable))
        exoPlayer.prepare()
    }

    internal fun onStateAction(stateAction: AmaliaVideoPlayerStateAction) {
        stateMachine.onAction(stateAction)
    }

    /**
     * onPlay runs before ExoPlayer starts, and no Play action is sent here, so the state machine
     * learns of playback through VideoPlayerListener's actions and the ticker.
     */
    override fun play() {
        onPlay(this)
        exoPlayer.play()
        startProgressTicker()
    }

    /**
     * Cancels any earlier job first, so repeated play() calls leave at most one collector running.
     */
    private fun startProgressTicker() {
        stopProgressTicker()
        progressTickerJob = coroutineScope.launch {
            // Only Finite progress reaches the state machine; other AmaliaProgress values are
            // dropped. isLive is read from ExoPlayer at every tick rather than once.
            progressTicker.start(exoPlayer).collect { progress ->
                when (progress) {
                    is AmaliaProgress.Finite -> stateMachine.onAction(
                        AmaliaVideoPlayerStateAction.Progress(
                            position = progress.position,
                            duration = progress.duration,
                            bufferedFraction = progress.bufferedFraction,
                            isLive = exoPlayer.isCurrentMediaItemLive,
                        ),
                    )

                    else -> Unit // no-op
                }
            }
        }
    }

    /**
     * Pause and stop share an order: record the action, command ExoPlayer, then end the ticker so
     * no stale progress follows the new state.
     */
    override fun pause() {
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Pause)
        exoPlayer.pause()
        stopProgressTicker()
    }

    override fun stop() {
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Stop)
        exoPlayer.stop()
        stopProgressTicker()
    }

    private fun stopProgressTicker() {
        progressTickerJob?.cancel()
        progressTickerJob = null
    }

    /**
     * A running ticker keeps going across a seek, so its next tick reports the new position.
     */
    override fun seek(positionMillis: Long) {
        stateMachine.onAction(AmaliaVideoPlayerStateAction.Seek(positionMillis))
        exoPlayer.seekTo(positionMillis)
    }

    override fun setPlaybackSpeed(speed: Float) {
        stateMachine.onAction(AmaliaVideoPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(speed)))
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setVolume(volume: Float) {
        stateMachine.onAction(AmaliaVideoPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
        exoPlayer.volume = volume
    }

    override fun setSurfaceView(view: SurfaceView) {
        exoPlayer.setVideoSurfaceView(view)
    }

    /**
     * The listener is removed before the state machine is disposed so no late state reaches
     * stateFlow; ExoPlayer is released before its ads loader, and onRelease runs last.
     */
    override fun dispose() {
        stopProgressTicker()
        stateMachine.removeStateListener(stateListener)
        stateMachine.dispose()
        exoPlayer.release()
        adsLoader.release()
        onRelease(this)
    }

    override val id
        get() = playable.mediaId

    /**
     * Recomputed from the track manager on every read rather than cached.
     */
    override val tracks
        get() = trackManager.getTracks()

    override fun disableSubtitleTrack() = trackManager.disableSubtitleTrack()

    override fun selectAdaptiveQuality() = trackManager.selectAdaptiveQuality()

    override fun selectTrack(track: AmaliaVideoTrack) = trackManager.selectTrack(track)

    override val state
        get() = stateFlow.value
}
