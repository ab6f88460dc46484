/*
 * Adapts an AmaliaVideoPlayer to the PlayerManagerFixedMediaDelegate interface. A coroutine
 * started at construction collects the player's stateFlow on the main dispatcher and passes each
 * state to the registered StateListeners as a mapped progress, when one is present, and a mapped
 * content state. The getters read the player's current state on each access and fall back to zero
 * or default values. Ad, texture, fullscreen and subtitle calls do nothing. release disposes the
 * player, stops the collection, marks the delegate released and then calls the release listener.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern

import android.view.TextureView
import android.view.ViewGroup
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.mapper.CompatMediaMapper
import nl.garnolin.mcdpg.amalia.player.compat.mapper.StateMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerFixedMediaDelegate
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegateModern
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.durationOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.positionOrNull
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * This class connects the new [AmaliaVideoPlayer] and the old [PlayerManager].
 *
 * @param player The new [AmaliaVideoPlayer] to delegate to.
 **/
class PlayerManagerDelegateModernFixedMedia(
    private val player: AmaliaVideoPlayer,
    private val mediaMapper: CompatMediaMapper,
    private val stateMapper: StateMapper,
    private val mainDispatcher: CoroutineDispatcher
) : PlayerManagerFixedMediaDelegate {

    /**
     * Set only by release and exposed through released.
     */
    private var isReleased = false
    private var playerReleaseListener: (() -> Unit)? = null

    /**
     * Parent of the state-collecting coroutine, so cancelling it in release stops forwarding to
     * listeners.
     */
    private val scopeSupervisor = SupervisorJob()
    private val scope = CoroutineScope(scopeSupervisor + mainDispatcher)
    /**
     * Iterated on every state emission and on every control click, in the order the listeners were
     * added.
     */
    private val stateListeners = mutableListOf<StateListener>()

    init {
        // Starts as soon as the object is built. For each emission, every listener gets the
        // progress first, but only if the state has one, and then the content state. A listener
        // added later receives only the emissions that come after it was added.
        scope.launch {
            player.stateFlow
                .collect { state ->
                    stateListeners.forEach { listener ->
                        state.progressOrNull?.let {
                            listener.onProgressChanged(stateMapper.toLegacyProgress(it))
                        }
                        listener.onStateChanged(
                            state = stateMapper.toLegacyContentState(state, player.playable)
                        )
                    }
                }
        }
    }

    /**
     * Runs the block with the player as receiver, so play, pause and seek inside the block call
     * the player's methods and not these overrides.
     */
    private fun withPlayer(block: AmaliaVideoPlayer.() -> Unit) {
        block(player)
    }

    /**
     * A new random key is made for each instance, so two delegates wrapping the same player still
     * have different keys.
     */
    override val key: String = UUID.randomUUID().toString()

    /**
     * Zero when the state has no progress or the progress has no position.
     */
    override val position: Long
        get() = player.state.progressOrNull.positionOrNull ?: 0L

    override val length: Long
        get() = player.state.progressOrNull.durationOrNull ?: 0L

    /**
     * The speed is read only when the player is also an AmaliaAudioPlayer. Otherwise, or when any
     * step returns null, the result is 1x.
     */
    override val playbackSpeed: AmaliaPlayerSpeed
        get() = (player as? AmaliaAudioPlayer)
            ?.state
            ?.playerConfigState
            ?.speed
            ?: AmaliaPlayerSpeed(1f)

    override val released: Boolean
        get() = isReleased

    /**
     * Mapped again on each read from the player's current state, in the same way as the collector
     * maps each emission.
     */
    override val contentState: ContentState
        get() = stateMapper.toLegacyContentState(
            state = player.state,
            playable = player.playable
        )

    override val adState: AdState
        get() = AdState.Idle()

    /**
     * A new TrackManagerDelegateModern is built on each access, so nothing is kept between reads.
     */
    override val trackManager: TrackManagerDelegate
        get() = TrackManagerDelegateModern()

    override val src: AmaliaMediaSource?
        get() = mediaMapper.toMediaSource(player.playable)

    override val type: PlaybackType
        get() = player.playable.type

    override val videoFormat: VideoFormat
        get() = VideoFormat()

    override fun addAdView(index: StackIndex, viewGroup: ViewGroup) {
        // No-op
    }

    override fun addStateListener(listener: StateListener) {
        stateListeners.add(listener)
    }

    /**
     * Passes the click to every current listener; the player is not told about it.
     */
    override fun onControlClicked(control: Control) {
        stateListeners.forEach { it.onControlClicked(control) }
    }

    override fun onException(exception: Exception) {
        log(
            message = "Exception occurred in PlayerManagerDelegateModern",
            throwable = exception
        )
    }

    override fun play() = withPlayer { play() }

    override fun pause() = withPlayer { pause() }

    /**
     * isReleased is set before the release listener runs, so that listener already sees released
     * as true.
     */
    override fun release() {
        player.dispose()
        scopeSupervisor.cancel()
        isReleased = true
        playerReleaseListener?.invoke()
    }

    override fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    override fun seek(position: Long) = withPlayer { seek(position) }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    override fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) {
        player.setPlaybackSpeed(speed)
    }

    override fun setPlayerReleaseListener(onRelease: () -> Unit) {
        playerReleaseListener = onRelease
    }

    override fun areSubtitlesOn(): Boolean = false

    override fun popLastAdView() {
        // No-op
    }

    override fun popLastTextureView() {
        // No-op
    }

    override fun updateFullscreen(isFullscreen: Boolean) {
        // No-op
    }

    override fun updateTextureView(stackIndex: StackIndex, textureView: TextureView) {
        // No-op
    }

    override fun hasSubtitleTracks(): Boolean = false

    override fun hasVideoTracks(): Boolean = false

    class Factory(
        private val mediaMapper: CompatMediaMapper,
        private val stateMapper: StateMapper,
        private val mainDispatcher: CoroutineDispatcher
    ) {
        /**
         * Each call builds a separate delegate with its own scope and collector. All of them share
         * this factory's mappers and dispatcher.
         */
        fun create(player: AmaliaVideoPlayer): PlayerManagerDelegateModernFixedMedia = PlayerManagerDelegateModernFixedMedia(
            player = player,
            mediaMapper = mediaMapper,
            stateMapper = stateMapper,
            mainDispatcher = mainDispatcher
        )
    }
}
