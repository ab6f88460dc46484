package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context
import android.view.TextureView

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.core.core.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolver
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.core.player.stack.TextureViewStackManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.player.tracks.TrackManager
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.UIState

/**
 * The PlayerManager (PM) is the central controller for media playback within Amalia.
 * Each instance represents a single, independent media stream or player.
 * Its responsibilities include:
 * - Managing the lifecycle of a [AmaliaPlayer] instance, ensuring resources are created and released appropriately based on [type] and [key].
 * - Preparing the media source ([AmaliaMediaSource]) for playback via the [SourceResolver].
 * - Handling interactions with the platform's lifecycle events ([onAppEnteredForeground]/[onAppEnteredBackground]) to manage playback state (pause/resume/release).
 * - Providing APIs for controlling playback (play, pause, seek, volume, speed).
 * - Exposing the current [ContentState] (via [contentState]) by reading from the [StateMachine].
 * - Managing associated resources like [TextureViewStackManager] for rendering across different [StackIndex] levels.
 */
internal class PlayerManager @VisibleForTesting constructor(

    /**
     * A unique identifier provided by the client.
     */
    val key: String,
    /**
     * Defines the type of media this player handles, e.g. [PlayerManagerType.Audio].
     * Used for playback permissions and audio playback speed persistence.
     */
    val type: PlayerManagerType,
    private val context: Context,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val appLifecycleObserver: AmaliaAppLifecycleObserver,
    private val amaliaPlayerFactory: AmaliaPlayer.Factory,
    private val mediaSessionRequester: MediaSessionRequester,
    private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
    internal val preAutoPlayCheck: (suspend PlayerManager.() -> Boolean)?,
    sourceResolverFactory: SourceResolver.Factory,
    adPlayerManagerFactory: AdPlayerManager.Factory,
    stateMachineFactory: StateMachine.Factory,
    trackManagerFactory: TrackManager.Factory,
    textureViewStackManagerFactory: TextureViewStackManager.Factory,
    mainDispatcher: CoroutineDispatcher
) {
    /**
     * The actual underlying media player implementation ([AmaliaPlayer], wrapping ExoPlayer).
     * It's nullable as it's only created when needed via [bootstrapAmaliaPlayer] and released via [release].
     */
    var player: AmaliaPlayer? = null
        private set

    var released: Boolean = false
        private set

    /**
     * The currently set media source. Setting it also updates the source in the [StateMachine].
     */
    var src: AmaliaMediaSource? = null
        set(value) {
            field = value
            // Null is passed on too, so clearing the source also clears it in the state machine.
            stateMachine.updateSource(key, value)
        }

    /**
     * We keep track of the pending volume to set it when we create a new [AmaliaPlayer]
     */
    private var pendingVolume = 1f

    /**
     * Time of the last content playback request on this manager, or -1 if it was never used.
     */
    var timeLastUsed: Long = -1

    var onReleaseInvoked: () -> Unit = {}
    var onPlayInvoked: () -> Unit = {}

    /**
     * True when the next content play must build and prepare a new player; otherwise playContent
     * resumes the existing one.
     */
    private val isFresh: Boolean
        get() = contentState is ContentState.Idle || contentState is ContentState.Error || player == null || released

    /**
     * Coroutine scope managed by this PlayerManager instance, tied to its lifecycle.
     * Provides context for asynchronous operations within the manager.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Responsible for loading and preparing the [AmaliaMediaSource] set via [setSource].
     */
    private val sourcePreparationHandler: SourceResolver by lazy {
        sourceResolverFactory.create(this, preAutoPlayCheck)
    }

    val adPlayerManager: AdPlayerManager by lazy { adPlayerManagerFactory.create(this) }

    val adState: AdState
        get() = stateMachine.getAdState()

    /**
     * Responsible for managing the [TextureView] for rendering video frames
     * across different [StackIndex] levels. Handles attaching/detaching
     * TextureViews to the player as needed.
     */
    val textureViewStackManager: TextureViewStackManager by lazy {
        textureViewStackManagerFactory.create(this)
    }

    /**
     * Background playback is allowed only when the current source enables it.
     */
    private val appStateAllowsPlayback: Boolean
        get() = appLifecycleObserver.onForegroundState.value || hasBackgroundPlaybackEnabledSource

    /**
     * Manages the tracks of the [AmaliaPlayer].
     */
    val trackManager: TrackManager by lazy { trackManagerFactory.create(this) }

    /**
     * The state machine managing the player's lifecycle states.
     */
    val stateMachine: StateMachine by lazy { stateMachineFactory.create(this) }

    /**
     * The foreground and permission observers are launched on the main dispatcher, while
     * stateMachine is created here on first access.
     */
    init {
        observeForegroundState()
        stateMachine.onInitPlayerManager()
        observeIsPlaybackPermitted()
    }

    /**
     * The current content state of this player.
     */
    val contentState: ContentState
        get() = stateMachine.state

    /**
     * UI state of the current [contentState].
     */
    val uiState: UIState
        get() = contentState.ui

    /**
     * The state of this player before [contentState].
     */
    val previousState: ContentState
        get() = stateMachine.previousState

    /**
     * Unique identifier of the media source in the current state.
     */
    val sourceKey: String?
        get() = contentState.mediaSource?.uniqueIdentifier

    /**
     * False while no player exists.
     */
    val isLive: Boolean
        get() = player?.isLive == true

    /**
     * Current volume of the player, or 1 when there is no player.
     */
    val volume: Float
        get() = player?.volume ?: 1f

    val length: Long
        get() = player?.length ?: 0L

    val position: Long
        get() = player?.position ?: 0L

    val bufferedProgress: Float
        get() = player?.bufferedProgress ?: 0f

    /**
     * Derived from the fraction: 0.25 buffered of a 60000 ms stream gives 15000.
     */
    val bufferedPosition: Long
        get() = (bufferedProgress * length).toLong()

    /*
    PUBLIC FUNCTIONS
     */
    fun updateTextureView(stackIndex: StackIndex, textureView: TextureView) {
        textureViewStackManager.addToStack(stackIndex, textureView)
    }

    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        sourcePreparationHandler.setSource(source, callback)
    }

    fun addStateListener(listener: StateMachine.StateListener) {
        // Avoid getting callbacks from player manager that is released or never initialised
        if (key.isNotEmpty() && !released) {
            stateMachine.addStateListener(listener)

        }

        // A manager without a key is released right away
        if (key.isEmpty()) {
            release()
        }
    }

    fun removeStateListener(listener: StateMachine.StateListener) {
        // Avoid getting calls from player manager that is released or never initialised
        if (!isValidStateForPlayback()) {
            return
        }

        if (key.isNotEmpty() && !released) {
            stateMachine.removeStateListener(listener)
        }

        // A manager without a key is released right away
        if (key.isEmpty()) {
            release()
        }
    }

    fun setNextPlaybackSpeed() {
        setPlaybackSpeed(audioPlaybackSpeedRepository.nextPlaybackSpeed)
    }

    fun setPlaybackSpeed(speed: Float) {
        // Speeds outside 0.1 to 5 inclusive are ignored silently and neither persisted nor
        // applied.
        if (speed !in MIN_PLAYBACK_SPEED..MAX_PLAYBACK_SPEED) {
            return
        }

        // Only audio managers persist the speed. Other types change just the current player.
        if (type == PlayerManagerType.Audio) {
            audioPlaybackSpeedRepository.setSpeed(speed)
        }

        player?.setPlaybackSpeed(speed)
    }

    fun setVolume(volume: Float, persist: Boolean) {
        // NaN and infinite volumes are dropped. With persist false the volume only reaches the
        // current player and ads, and a newly created player falls back to the last persisted
        // value.
        if (volume.isInfinite() || volume.isNaN()) return
        if (persist) {
            stateMachine.updateVolume(volume)
            pendingVolume = volume
        }
        player?.setVolume(volume)
        // Ads follow every volume change, including ones that are not persisted.
        adPlayerManager.setVolume(volume)
    }

    private fun isContentAvailable(): Boolean {
        return src !is AdMediaSource
    }

    fun isPlaybackAllowed(): Boolean {
        return isValidStateForPlayback() && appStateAllowsPlayback && isPlaybackPermittedForType()
    }

    fun pause() {
        // Pausing goes through the ad player manager, which is not the content player's pause.
        pauseAdOrContent()
    }

    fun setAdTag(ad: Ad) {
        adPlayerManager.setAd(ad)
    }

    fun pauseAdOrContent() {
        adPlayerManager.pause()
    }

    fun pauseContent() {
        // Content is not paused directly while the source is an ad.
        if (isContentAvailable()) {
            player?.pause()
        }
    }

    fun rewind(seekDelta: Long) {
        // Rewinding never goes below 0, so position 3000 with delta 10000 seeks to 0.
        seek((position - seekDelta).coerceAtLeast(0))
    }

    fun forward(seekDelta: Long) {
        // Forward seeks stop one second before the end. For example, with length 60000, position
        // 59500 and delta 10000 the target is 59000.
        seek((position + seekDelta).coerceAtMost(length - 1000))
    }

    fun seek(position: Long) {
        player?.seekTo(position)
    }

    fun play() {
        // Order matters: an error state retries first, then an available ad goes through the ad
        // path, and only otherwise does content play directly. onPlayInvoked fires on all three
        // paths.
        if (!isPlaybackAllowed()) return

        if (contentState is ContentState.Error) {
            retry()
        } else if (!adPlayerManager.adUnavailable) {
            playAdOrContent()
        } else {
            playContent()
        }

        onPlayInvoked.invoke()
    }

    fun playContent() {
        // timeLastUsed is updated only when content playback actually proceeds.
        if (!isContentAvailable() || !isPlaybackAllowed()) return
        timeLastUsed = System.currentTimeMillis()

        if (isFresh) {
            start()
        } else {
            // Resuming an existing player clears released in case it was set without the player
            // being rebuilt.
            released = false
            player?.play()
        }
    }

    /**
     * Playback is stopped and the state machine reset before the player is released. Cancelling
     * the scope ends the foreground and permission observers for good, and later calls that clear
     * released do not restart them.
     */
    fun release() {
        adPlayerManager.stop()
        player?.stop()
        stateMachine.reset()
        released = true
        player?.release()
        adPlayerManager.release()
        stateMachine.release()
        src = null
        coroutineScope.cancel()
        onReleaseInvoked.invoke()
    }

    fun toggle() {
        if (contentState.isPlaying) {
            pause()
        } else {
            play()
        }
    }

    fun setMuted(muted: Boolean){
        // Unmuting sets full volume, not the volume before muting, and both states are persisted.
        setVolume(if (muted) 0f else 1f, true)
    }

    override fun toString(): String {
        val identityHash = System.identityHashCode(this)
        val key = key
        val isReleased = released
        val player = player
        val playbackPermitted = isPlaybackPermittedForType()

        val desc = """
            key: '$key'
            isReleased: $isReleased
            player: $player
            hash: $identityHash
            playbackPermitted: $playbackPermitted
        """

        // Produces a single line, with blank lines dropped and fields joined by commas.
        return "PlayerManager(${desc.lines().map { it.trim() }.filterNot { it.isBlank() }.joinToString(", ")})"
    }

    private val hasLiveSource: Boolean
        get() = src?.isLive ?: true

    private val hasBackgroundPlaybackEnabledSource: Boolean
        get() = src?.controlOptions?.backgroundPlayback == true

    /**
     * Creates a new [AmaliaPlayer] and prepares the current [src] on it.
     */
    private fun start() {
        // The state machine receives the new player before prepare so it sees the preparation.
        // Texture views are rebound because the player instance changed, and the pending volume is
        // reapplied because a new player starts at its own default.
        bootstrapAmaliaPlayer()
        textureViewStackManager.rebind()
        startSessionService()
        stateMachine.setAmaliaPlayer(player)
        stateMachine.onPrepareContent(src)
        player?.prepare(src)
        player?.setVolume(pendingVolume)
    }

    private fun playAdOrContent() {
        adPlayerManager.maybePlay()
    }

    private fun onAppEnteredForeground() {
        stateMachine.onAppEnteredForeground()
        adPlayerManager.onAppEnteredForeground()
    }
    private fun onAppEnteredBackground() {
        stateMachine.onAppEnteredBackground()
        adPlayerManager.onAppEnteredBackground()
        pauseOrReleaseOnBackground()
    }
    /*
    INTERNALS
     */

    private fun pauseOrReleaseOnBackground() {
        // Sources with background playback keep playing. Everything else is released or paused.
        if (hasBackgroundPlaybackEnabledSource) {
            return
        }

        // Live video is released rather than paused in the background, so coming back starts a
        // fresh player at the live edge.
        if (src is VideoAmaliaMediaSource && hasLiveSource) {
            release()
        } else {
            pause()
        }
    }

    private fun retry() {
        // Only MyChannels and URL sources are reloaded, the MyChannels one after being reset. For
        // any other source the error is cleared and the player released without a reload.
        stateMachine.stateReducer.clearError()

        player?.release()
        when (val source = src) {
            is MyChannelsMediaSource -> {
                source.reset()
                setSource(source)
            }

            is UrlMediaSource -> {
                setSource(source)
            }

            else -> {}
        }
    }

    private fun startSessionService() {
        val backgroundPlayback = src?.controlOptions?.backgroundPlayback == true
        // A media session is requested only for sources that allow background playback.
        if (backgroundPlayback) {
            mediaSessionRequester.requestSession(context, this)
        }
    }

    companion object {
        private const val MAX_PLAYBACK_SPEED = 5f
        private const val MIN_PLAYBACK_SPEED = 0.1f
        private const val VOLUME_OFF = 0f
        private const val VOLUME_ON = 1f
    }

    /*
    FACTORY
     */
    internal class Factory(
        private val monitor: Monitor = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    ) {
       fun create(
            key: String,
            type: PlayerManagerType,
            preAutoPlayCheck: (suspend PlayerManager.() -> Boolean)? = null,
        ) = PlayerManager(
            key = key,
            type = type,
            context = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
            audioPlaybackSpeedRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
            appLifecycleObserver = AmaliaAppLifecycleObserver.instance,
            amaliaPlayerFactory = AmaliaPlayer.Factory(),
            mediaSessionRequester = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
            playbackbackPermissionStateHolder = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
            sourceResolverFactory = SourceResolver.Factory(),
            adPlayerManagerFactory = AdPlayerManager.Factory(monitor),
            stateMachineFactory = StateMachine.Factory(),
            trackManagerFactory = TrackManager.Factory(),
            textureViewStackManagerFactory = TextureViewStackManager.Factory(monitor),
            mainDispatcher = Dispatchers.Main,
            preAutoPlayCheck = preAutoPlayCheck,
        )
    }

    /**
     * Creates a brand new [AmaliaPlayer] instance for this PlayerManager,
     * releasing any previous one, and stores it in [player].
     */
    @VisibleForTesting
    fun bootstrapAmaliaPlayer() {
        // The previous player is released before it is replaced, so one manager never holds two
        // live players.
        released = false
        player?.release()
        player = amaliaPlayerFactory.create(this)
    }

    private fun isValidStateForPlayback(): Boolean {
        return !released && key.isNotEmpty()
    }

    private fun isPlaybackPermittedForType(): Boolean {
        return playbackbackPermissionStateHolder.isPermitted(type)
    }

    private fun observeForegroundState() {
        coroutineScope.launch {
            appLifecycleObserver.onForegroundState.collect { isForeground ->
                if (isForeground) {
                    onAppEnteredForeground()
                } else if (!isForeground) {
                    onAppEnteredBackground()
                }
            }
        }
    }

    private fun observeIsPlaybackPermitted() {
        coroutineScope.launch {
            playbackbackPermissionStateHolder.getIsPermittedFlowForType(type).collect { isPermitted ->
                if (isPermitted) return@collect

                // Release player manager if playback is not permitted for its type
                release()
            }
        }
    }

}
