/*
 * Fetches the article's audio item by publication id, maps it to a playable, takes a player for it
 * from the coordinator and turns that player's state into a simpler UI state exposed as `state`.
 * The UI state is derived from three observed properties: the player state, the fetch state and
 * the auth-check flag. Any assignment to one of them calls updateState, which recomputes on the IO
 * scope and publishes on the main dispatcher, dropping results older than the last one published.
 * play() either starts playback through the auth gate or re-fetches when no player exists yet, and
 * dispose() cancels all work and releases the player.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getRemainingMillis
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * The actual audio player class that holds the player from AudioPlayerCoordinator and controls playing, pausing, etc and gives a state
 * (which differs from the state of the player) for the actual UI to show.
 */
internal class MCDPGArticleAudioPlayer(
    // the metadata used in the player
    private val itemMetadata: MCDPGArticleAudioMetadata,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    private val resolverTrackingFactory: AmaliaArticleAudioResolverTracking.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) {
    /**
     * Assigned only after a successful fetch, so null means the fetch failed or has not finished;
     * play() uses this to choose between retrying and starting playback.
     */
    private var player: AmaliaAudioPlayer? = null
    /**
     * Kept so that a later fetch can cancel the previous collector before it starts collecting
     * from the new player.
     */
    private var playerStateCollectJob: Job? = null

    /**
     * Created once per instance, so every fetch retry and every playable from this player share
     * the same session id.
     */
    private val sessionId = sessionIdFactory.new()

    // these are the tracking parameters used for the resolver tracking and the playable
    private val trackingParameters = AmaliaAudioTrackingParameters(
        sessionId = sessionId,
        startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
        playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed,
    )

    /**
     * Built during construction from the shared tracking parameters; its onInit is only called
     * later, in init.
     */
    private val resolverTracking: AmaliaArticleAudioResolverTracking = resolverTrackingFactory.create(
        parameters = trackingParameters,
    )

    private val publicationId = itemMetadata.publicationId

    /**
     * Every coroutine here, including state collection and recomputation, runs in this scope, so
     * cancelling it in dispose() stops them all.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Delegates.observable runs its callback on every assignment, even when the value is
     * unchanged, so each player emission triggers a recompute.
     */
    private var playerState by updatesState<AmaliaAudioPlayerState?>(null)
    private var fetchState by updatesState<FetchState>(FetchState.InProgress)
    private var isCheckingAuth by updatesState(false)

    /**
     * Starts as Loading, which matches the initial InProgress fetch state.
     */
    private val stateMutable = MutableStateFlow<MCDPGArticleAudioState>(MCDPGArticleAudioState.Loading)

    // Each recomputation takes the next number; only numbers newer than the last published one
    // are published. publishedStateVersion is only touched on the main dispatcher.
    private val stateVersion = MutableStateFlow(0L)
    private var publishedStateVersion = 0L
    /**
     * Read-only view for the UI; values are only written on the main dispatcher.
     */
    val state = stateMutable.asStateFlow()

    /**
     * Declared after the fields it uses, so the delegated properties and flows already exist when
     * the first fetch starts changing state.
     */
    init {
        resolverTracking.onInit(publicationId)
        scope.launch {
            fetchAudioItem()
        }
    }

    /**
     * Only releases the player; the state collector is cancelled separately in fetchAudioItem or
     * by cancelling the scope.
     */
    private fun disposePlayer() {
        player?.dispose()
        player = null
    }

    /**
     * Order matters: fetch state is reset first, the new collector is started, and the old player
     * is only stopped and disposed after that, just before the field is replaced.
     */
    private suspend fun fetchAudioItem() {
        fetchState = FetchState.InProgress
        when (val result = articleAudioRepository.fetchArticleAudioItem(publicationId = publicationId)) {
            is AmaliaResult.Failure -> {
                // On failure the current player is left unchanged, so after a failed first fetch
                // it stays null and play() retries.
                log("Failed to fetch article audio item: $publicationId", cause = result.e)
                resolverTracking.onError(error = result.e)
                fetchState = FetchState.Failure(error = result.e)
            }
            is AmaliaResult.Success -> {
                val articleAudioItem = result.value

                val playable = articleAudioMapper.itemToPlayable(
                    metadata = itemMetadata,
                    item = articleAudioItem,
                    trackingParameters = trackingParameters,
                )

                // Set before the player is assigned, so a recompute here sees a null player state
                // and shows Ready with the saved or full duration.
                fetchState = FetchState.Success(item = articleAudioItem)

                // get the player for this playable from the coordinator
                val player = playerCoordinator.getPlayer(playable)

                // we can prevent zombie collectors if we simply cancel the previous job, this will ensure the flow closes properly
                playerStateCollectJob?.cancel("Player changed")
                // Each emission from the new player is written to playerState, which in turn
                // triggers updateState.
                playerStateCollectJob = scope.launch {
                    player.stateFlow.collect { state ->
                        playerState = state
                    }
                }

                // Stops and disposes the previously held player, if there is one, before the new
                // player replaces it.
                this.player?.stop()
                disposePlayer()
                this.player = player
            }
        }
    }

    /**
     * Player content states take priority. Completed, Seeking and Paused all map to Ready/Paused,
     * Playing to Ready/Playing, Buffering to Loading and Error to Error. Only an Inactive or
     * absent player state falls back to the fetch state.
     */
    private suspend fun getNewState(): MCDPGArticleAudioState {
        val playerState = this.playerState
        val playbackState = playerState?.playbackState
        return when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> MCDPGArticleAudioState.Ready(
                remainingDuration = playbackState.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Paused,
            )
            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> MCDPGArticleAudioState.Ready(
                remainingDuration = playbackState.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Paused,
            )
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> MCDPGArticleAudioState.Ready(
                remainingDuration = playbackState.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Paused,
            )
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> MCDPGArticleAudioState.Ready(
                remainingDuration = playbackState.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Playing,
            )
            is AmaliaAudioPlayerPlaybackState.Content.Error -> MCDPGArticleAudioState.Error(playbackState.exception)
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> MCDPGArticleAudioState.Loading
            is AmaliaAudioPlayerPlaybackState.Inactive, null -> {
                val fetchState = this.fetchState
                when (fetchState) {
                    is FetchState.Failure -> MCDPGArticleAudioState.Error(fetchState.error)
                    is FetchState.InProgress -> MCDPGArticleAudioState.Loading
                    is FetchState.Success -> {
                        // While the auth gate is running, Loading is shown instead of Ready, so
                        // the UI reflects that playback has been requested.
                        if (isCheckingAuth) {
                            MCDPGArticleAudioState.Loading
                        } else {
                            val actualMillis = loadRemainingDuration(item = fetchState.item)
                            MCDPGArticleAudioState.Ready(
                                remainingDuration = actualMillis,
                                playbackState = MCDPGArticleAudioPlaybackState.Paused,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with a duration of 120000 and a saved value of 45000 the result is 45000; with a
     * saved value of 0 it is 120000. A saved value of exactly zero is therefore treated as having
     * no history.
     */
    private suspend fun loadRemainingDuration(item: AmaliaArticleAudioItem): Long {
        val totalMillis = item.duration

        val key = playerHistoryKeyProvider.getKeyArticle(publicationId)
        val savedRemaining = playerHistoryRepository.getSavedRemaining(key)

        return if (savedRemaining != 0L) {
            // there is saved remaining history
            savedRemaining
        } else {
            // there is no saved remaining history
            totalMillis
        }
    }

    /**
     * Wraps a value so that each write calls updateState after the new value has been stored.
     */
    private fun <T> updatesState(initialValue: T): ReadWriteProperty<Any?, T> = Delegates.observable(initialValue) { _, _, _ ->
        updateState()
    }

    /**
     * Example: calls 1 and 2 launch together; if call 2 publishes first, publishedStateVersion
     * becomes 2 and the late result of call 1 is dropped because 1 is not greater than 2. Callers
     * inside the module can also force a recompute.
     */
    internal fun updateState() {
        val version = stateVersion.updateAndGet { it + 1 }
        scope.launch {
            val new = getNewState()
            withContext(mainDispatcher) {
                // The check and the write both run on the main dispatcher, so this comparison is
                // not interleaved with another publish.
                if (version > publishedStateVersion) {
                    publishedStateVersion = version
                    stateMutable.value = new
                }
            }
        }
    }

    /**
     * Cancelling the scope stops the state collector and any pending recompute; updateState calls
     * made after this launch into a cancelled scope and publish nothing.
     */
    fun dispose() {
        scope.cancel("Player is disposed for: $publicationId")
        disposePlayer()
    }

    /**
     * Does nothing while no player is set.
     */
    fun pause() {
        player?.pause()
    }

    /**
     * Reads the field once, so the choice is based on a single snapshot of the player.
     */
    fun play() {
        val player = this.player
        if (player == null) {
            // no player is set, something went wrong before, so retry the fetch
            retryFetch()
        } else {
            // a player is set, play the currently set player
            startPlayback()
        }
    }

    /**
     * Runs the whole fetch again, which replaces the player and its collector, and starts playback
     * only when the new fetch succeeded.
     */
    fun retryFetch() {
        scope.launch {
            fetchAudioItem()
            if (fetchState is FetchState.Success) {
                startPlayback()
            }
        }
    }

    /**
     * Uses whatever player the field holds at call time, which after retryFetch is the newly
     * fetched one.
     */
    private fun startPlayback() {
        val player = this@MCDPGArticleAudioPlayer.player
        if (player == null) {
            log(message = "Cannot start playback - player is null")
            return
        }
        // indicate that we're now checking authorization / start playback
        isCheckingAuth = true

        // launch on the main dispatcher
        scope.launch(mainDispatcher) {
            // isCheckingAuth was set to true before this launch, and only this callback sets it
            // back to false; if the callback is never invoked, a Success fetch with an inactive
            // player keeps showing Loading.
            audioAuthGateStarter.playAudioContent(
                player = player,
                onResult = {
                    // checks finished, reset the checking state
                    isCheckingAuth = false
                },
            )
        }
    }

    /**
     * Fetch progress consulted by getNewState only when the player state is Inactive or null.
     */
    sealed interface FetchState {
        object InProgress : FetchState
        /**
         * Holds the fetched item, whose duration is the fallback remaining time.
         */
        data class Success(val item: AmaliaArticleAudioItem) : FetchState
        /**
         * Holds the failure cause, which is surfaced as the UI Error state.
         */
        data class Failure(val error: Throwable) : FetchState
    }
}
