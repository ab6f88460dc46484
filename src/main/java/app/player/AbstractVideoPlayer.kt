/*
 * Wraps an ExoPlayer around one media file and turns its playback events into PlayerListener
 * callbacks for ready, start, quartiles, progress, completion, mute and clicks. setupPlayer builds
 * the player and its media source, prepare or play hands that source over, and subclasses supply
 * startPlayback. A 300 ms handler loop started by startProgressTracking reads the position and
 * reports progress, while onPlaybackStateChanged reports ready and ended. release frees the player
 * on the main thread and saves its position, so a later setupPlayer seeks back there.
 */
package app.player

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import kotlin.math.abs

import source.MediaSource
import source.ProgressiveMediaSource
import source.TrackGroupArray

import trackselection.DefaultTrackSelector
import trackselection.TrackSelectionArray

import tv.melsadex.android.exoplayer2.ExoPlayer
import tv.melsadex.android.exoplayer2.MediaItem
import tv.melsadex.android.exoplayer2.PlaybackException
import tv.melsadex.android.exoplayer2.PlaybackParameters
import tv.melsadex.android.exoplayer2.Player
import tv.melsadex.android.exoplayer2.Timeline
import tv.melsadex.android.exoplayer2.upstream.DefaultDataSource
import tv.melsadex.android.exoplayer2.upstream.DefaultHttpDataSource
import tv.melsadex.sdk.utils.logger.MelsadexLog

import utils.MainThreadWrapper
import utils.UserAgentUtils

import video.VideoSize

/**
 * Subclasses implement startPlayback, which play calls once the media source has been handed to
 * the player.
 */
internal abstract class AbstractVideoPlayer(
    var context: Context,
    private val mediaFile: MediaFile,
    listener: PlayerListener?
) :
    VideoPlayer,
    Player.Listener,
    View.OnTouchListener {
    var listener: PlayerListener? = listener
        private set

    var player: ExoPlayer? = null
        private set

    var container: ViewGroup? = null

    /**
     * Fixed from the first reported video size only, with the pixel aspect ratio folded in.
     */
    var aspectRatio = 0f
        private set

    /**
     * Last position seen by the progress loop; a tick whose position matches this reports nothing.
     */
    private var position: Long = 0
    /**
     * Filled by ReleasePlayerTask and used by the next setupPlayer, so a rebuilt player resumes
     * where the old one stopped; 0 until the first release.
     */
    private var seekPosition: Long = 0
    /**
     * Position threshold for the next quartile; e.g. with a duration of 20000 it becomes 5000, and
     * once the position passes 5000 the quartile goes to 1 and the threshold to 10000.
     */
    private var quartileStep: Long = 0
    private var quartile = 0
    var handler: Handler? = null
    var isStarted = false
    /**
     * Never cleared, so onPlayerReady and the volume setup on ready happen once per instance.
     */
    private var readyReported = false
    private var startReported = false
    private var aspectRatioSet = false
    var isVisible = false
    var isEnded = false

    private var mediaSource: MediaSource? = null

    private var fadeTimer: CountDownTimer? = null
    private var volume = 0f

    override val isMuted: Boolean
        get() = volume == 0f || muted

    /**
     * Starts true, so the first ready state mutes the player unless setVolume was called with a
     * non-zero level before.
     */
    private var muted = true
    private var prepared = false

    private var touchTracking = false
    private var touchDownX = 0f
    private var touchDownY = 0f

    open val isPlayerNull: Boolean
        get() = player == null

    open val isPlaying: Boolean
        get() = player?.getPlayWhenReady() == true && !isEnded

    /**
     * Rewinds and clears the quartile and start state so those callbacks can fire again;
     * readyReported is kept.
     */
    override fun reset() {
        MainThreadWrapper.executeOnMainThread {
            isEnded = false

            player?.also {
                it.seekTo(0)
                quartileStep = 0
                quartile = 0
            }

            isVisible = false
            startReported = false
        }
    }

    /**
     * Does nothing if there is no player, it is already prepared, or no media source exists;
     * prepared is set before player.prepare().
     */
    override fun prepare() {
        player?.takeIf {
            !prepared
        }?.also { player ->
            mediaSource?.also {
                player.a(it)
                prepared = true
                player.prepare()
            }
        }
    }

    /**
     * player is set to null at once, while the actual release is posted to the main thread with
     * the player captured in ReleasePlayerTask; clearing the handler's callbacks stops the
     * progress loop.
     */
    override fun release() {
        MelsadexLog.v("MelsadexExoPlayer", "release")
        isEnded = false
        isVisible = false
        prepared = false
        player?.apply {
            listener = null
            fadeTimer?.cancel()
            MainThreadWrapper.executeOnMainThread(ReleasePlayerTask(this, this@AbstractVideoPlayer))
            handler?.removeCallbacksAndMessages(null)
        }
        player = null
    }

    /**
     * The listener hears of the pause at once, before the player is paused on the main thread.
     */
    override fun pause() {
        isStarted = false
        listener?.onPlaybackPaused()
        MainThreadWrapper.executeOnMainThread {
            player?.setPlayWhenReady(false)
        }
    }

    override fun play() {
        if (!prepared) {
            prepare()
        }
        isStarted = true
        startPlayback()
    }

    /**
     * If no player exists yet, the level is only stored and is applied when the player first
     * becomes ready; any running fade is cancelled so it cannot override the new level.
     */
    override fun setVolume(level: Float) {
        MainThreadWrapper.executeOnMainThread {
            muted = level == 0f
            volume = level

            player?.also {
                fadeTimer?.cancel()
                it.setVolume(volume)

                if (volume == 0f) {
                    listener?.onMuted()
                } else {
                    listener?.onUnmuted()
                }
            }
        }
    }

    /**
     * No-op while a player exists; throws for unsupported mime types because createMediaSource
     * runs first.
     */
    override fun setupPlayer() {
        if (player == null) {
            mediaSource = createMediaSource()

            val trackSelectorParameters =
                DefaultTrackSelector.ParametersBuilder(this.context).setForceHighestSupportedBitrate(true)
            val trackSelector = DefaultTrackSelector(this.context)
            trackSelector.setParameters(trackSelectorParameters)

            player = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .g().apply {
                    c(this@AbstractVideoPlayer)
                    seekTo(seekPosition)
                }
        }
    }

    abstract fun startPlayback()

    /**
     * A click is reported only for a down followed by an up with no drag beyond 10 px in between,
     * and only while a player exists.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action: Int = motionEvent.action and MotionEvent.ACTION_MASK
        return when (action) {
            // Returning true claims the gesture so later move and up events reach this listener.
            MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.x
                touchDownY = motionEvent.y
                touchTracking = true

                true
            }

            MotionEvent.ACTION_UP -> {
                if (touchTracking && !isPlayerNull) {
                    listener?.onPlayerClicked()
                    true
                } else false
            }

            MotionEvent.ACTION_MOVE -> {
                // a drag of more than 10 px cancels the click
                if (touchTracking) {
                    if (abs(touchDownX - motionEvent.x) > 10 || abs(touchDownY - motionEvent.y) > 10) {
                        touchTracking = false
                    }
                }
                false
            }

            else -> {
                false
            }
        }
    }

    // Polls the playback position every 300 ms to report start, quartiles and progress.
    fun startProgressTracking() {
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one.
        this.handler = Handler()
        position = 0
        this.handler?.postDelayed(object : Runnable {
            override fun run() {
                // False when the position has not moved, e.g. while paused; the loop keeps polling
                // but sends no callbacks.
                var isDelayed = player != null && position != player?.getCurrentPosition()

                if (player != null && isDelayed) {
                    player?.also { player ->
                        position = player.getCurrentPosition()

                        // Start is reported only once the player is visible and has advanced past
                        // 0, and only once until reset.
                        if (isVisible && !startReported && position > 0) {
                            listener?.onPlaybackStarted()
                            listener?.onPlaybackStartedWithDuration(player.getDuration())
                            startReported = true
                        }

                        // Computed lazily because the duration may not be known when tracking
                        // starts.
                        if (0L == quartileStep) {
                            quartileStep = player.getDuration() / 4
                        }

                        if (player.getCurrentPosition() > quartileStep) {
                            quartile++
                            quartileStep += player.getDuration() / 4

                            when (quartile) {
                                1 -> listener?.onFirstQuartile()
                                2 -> listener?.onMidpoint()
                                3 -> listener?.onThirdQuartile()
                            }
                        }

                        if (!isEnded)
                            listener?.onProgress(player.getCurrentPosition())

                        // Ends the loop by dropping the handler so nothing is reposted; release
                        // also stops it by clearing callbacks.
                        if (position > player.getDuration()) {
                            handler = null
                            return
                        }
                    }
                }

                handler?.postDelayed(this, 300)
            }
        }, 300)
    }

    /**
     * Only webm and mp4 are streamed, progressively over HTTP with the app's user agent; any other
     * mime type throws.
     */
    private fun createMediaSource(): MediaSource {
        val userAgent = UserAgentUtils.getUserAgent(context)

        when (mediaFile.mimeType) {
            "video/webm",
            "video/mp4" -> {
                val dataSourceFactory: DefaultHttpDataSource.Factory =
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)

                return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context, dataSourceFactory))
                    .createMediaSource(MediaItem.fromUri(mediaFile.mediaFileURI))
            }
        }

        throw IllegalStateException("Unsupported mimeType: " + mediaFile.mimeType)
    }

    private fun notifyError(error: Int) {
        listener?.onError(error)
    }

    /**
     * Implements Function0 so it can be passed straight to executeOnMainThread; the position is
     * saved before the player is released.
     */
    private class ReleasePlayerTask(
        private val player: ExoPlayer,
        private val owner: AbstractVideoPlayer
    ) :
        Function0<Unit> {
        fun releasePlayer() {
            owner.seekPosition = player.getCurrentPosition()
            player.b(owner)
            player.release()
        }

        override operator fun invoke() = releasePlayer()
    }

    override fun onTracksChanged(trackGroupArray: TrackGroupArray, trackSelectionArray: TrackSelectionArray) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onSeekProcessed() {
    }

    /**
     * The error code is passed on before the player is torn down.
     */
    override fun onPlayerError(error: PlaybackException) {
        notifyError(error.errorCode)
        release()
    }

    override fun onRenderedFirstFrame() {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

        // isEnded guards against repeat end events; a final progress update goes out before
        // completion and end.
        if (playbackState == Player.STATE_ENDED) {
            if (!isEnded) {
                isEnded = true

                player?.also {
                    listener?.onProgress(it.getCurrentPosition())
                }

                listener?.onPlaybackCompleted()
                listener?.onPlaybackEnded()
            }
        } else if (playbackState == Player.STATE_READY) {
            if (!readyReported) {
                readyReported = true
                listener?.onPlayerReady()

                player?.also { player ->
                    listener?.onDurationAvailable(player.getDuration())

                    // Applies the mute or volume chosen before the player was ready.
                    if (muted) {
                        player.setVolume(0f)
                        volume = 0f
                    } else {
                        player.setVolume(volume)
                    }
                }
            }
        }

        MelsadexLog.d("MelsadexExoPlayer", "Player state change : $playbackState")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // e.g. 1920x1080 with a pixel ratio of 1 gives about 1.778; later size changes do not
        // alter it.
        if (!aspectRatioSet && this.aspectRatio != videoSize.width / videoSize.height.toFloat()) {
            aspectRatio = videoSize.width / videoSize.height.toFloat() * videoSize.pixelWidthHeightRatio
            aspectRatioSet = true
        }

        // Forwarded on every size change, even after the aspect ratio is fixed.
        listener?.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio)
    }

    companion object
}
