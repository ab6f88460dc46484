/*
 * Drives a single-episode podcast embed by exposing one StateFlow of view state that every other
 * method updates. Creation launches a fetch of the episode by mediaId. On success it fills in
 * metadata, bookmark status and saved progress, obtains a player from the coordinator and feeds
 * that player's state flow into the view state. Play/pause, seekbar and bookmark actions run as
 * coroutines in the same main-dispatcher scope and read or replace the shared player, episode and
 * seek-tracking flag. Pressing play with no player refetches first, and dispose cancels everything
 * and releases the player.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Implements SeekbarListener so the seekbar's drag start, movement and release land here and are
 * combined with the player's own progress callbacks.
 */
public class AmaliaPodcastSingleEmbedViewModel internal constructor(
    private val mediaId: String,
    private val sessionId: String,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: PodcastPlayableMapper,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioUiSettings: AmaliaPodcastUiSettings,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory
) : SeekbarListener {
    /**
     * A scope built from only a dispatcher gets its own Job, so cancelling it in dispose stops the
     * fetch, the state collection and every action coroutine together.
     */
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Null until a fetch succeeds; each later successful fetch disposes the previous player before
     * storing the new one.
     */
    private var player: AmaliaAudioPlayer? = null
    /**
     * Kept only for bookmark add/remove; while null those actions do nothing.
     */
    private var episode: MyChannelsPodcastEpisode? = null
    /**
     * Collects the current player's state; it is cancelled before that player is disposed so a
     * torn-down player cannot keep writing into the view state.
     */
    private var observePlayerStateJob: Job? = null
    /**
     * True between onSeekingStart and onSeekingStop; while set, handleProgress drops player
     * progress so the thumb stays where the user drags it.
     */
    private var isTrackingSeekbar: Boolean = false

    /**
     * Starts with only the live label resolved; the other fields are filled in later by the fetch
     * and the player observer.
     */
    private val mutableViewState = MutableStateFlow(
        AmaliaPodcastSingleEmbedViewState(
            liveLabel = stringProvider.getString(StringKey.Media.Playback.Live)
        )
    )

    public val viewState: StateFlow<AmaliaPodcastSingleEmbedViewState> = mutableViewState.asStateFlow()

    init {
        // The fetch is launched rather than awaited, so the premium label image below is written
        // without waiting for the network.
        scope.launch { fetchPodcast() }
        mutableViewState.update { state ->
            state.copy(premiumLabelInlineImage = audioUiSettings.premiumLabelInlineImage)
        }
    }

    /**
     * Cancels collection before disposing so no state from the player being torn down reaches the
     * UI; both steps null-check, so a second call does nothing.
     */
    private fun disposePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        player?.dispose()
        player = null
    }

    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        isFinished: Boolean
    ) {
        // Buffered millis come from the duration times the buffered fraction, e.g. duration 600000
        // with fraction 0.25 gives 150000f, while position and duration are copied as floats.
        mutableViewState.update { state ->
            val seekbarState = state.seekbar.copy(
                progressMillis = position.toFloat(),
                totalDurationMillis = duration.toFloat(),
                bufferedProgressMillis = duration * bufferedProgress
            )

            state.copy(
                duration = duration,
                hasEnded = isFinished,
                progress = position,
                seekbar = seekbarState
            )
        }
    }

    /**
     * Used both at creation and as a retry from startPlaying; any player from an earlier run is
     * replaced only after the new one is obtained.
     */
    private suspend fun fetchPodcast() {
        when (val result = podcastEpisodeRepository.getPodcastEpisode(mediaId)) {
            is AmaliaResult.Success -> {
                val podcast = result.value
                episode = podcast

                // One parameter set, keyed by this session id and marked as an inline embed
                // started by click, is shared by the playable mapper and the tracking reducer.
                val audioPlayerTrackingParameters = AmaliaAudioTrackingParameters(
                    loadingId = sessionId,
                    startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                    playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline
                )
                val playable = podcastPlayableMapper.toPlayable(
                    podcast = podcast,
                    trackingParameters = audioPlayerTrackingParameters
                )
                resolverTrackingReducerFactory.create(
                    parentMediaId = playable.mediaId,
                    trackingParameters = audioPlayerTrackingParameters,
                    playbackType = PlaybackType.Audio.Podcast
                ).onInitPlayer()

                // Metadata is written synchronously, while bookmark and saved progress each launch
                // their own coroutine and may land after the player starts emitting.
                setMediaMetaData(playable)
                setBookmarkState(podcast)
                loadPersistedProgressState(podcast)

                val player = playerCoordinator.getPlayer(playable)

                // Releases any player from a previous fetch before the new one is assigned and
                // observed.
                disposePlayer()
                this.player = player
                // Every state the player emits is passed to onStateChange until this job or the
                // whole scope is cancelled.
                observePlayerStateJob = scope.launch {
                    player.stateFlow.collect { newState ->
                        onStateChange(newState)
                    }
                }
            }

            is AmaliaResult.Failure -> {
                log(message = "Failed to fetch podcast for single embed: $mediaId", throwable = result.e)
                // The real cause is only logged; the UI always gets the message built from a fresh
                // AmaliaAudioApiException, so every fetch failure looks the same.
                setError(toHumanReadable(AmaliaAudioApiException(), stringProvider))
                // Clearing bookmarkState also makes togglePodcastBookmark a no-op for this failed
                // embed.
                hideBookmarkStatus()
            }
        }
    }

    /**
     * Only finite progress reaches the view state; infinite and unknown progress leave the last
     * shown position and duration untouched.
     */
    private fun handleProgress(progress: AmaliaProgress, isFinished: Boolean) {
        if (isTrackingSeekbar) {
            // When tracking progress, callbacks from player are not relevant for the ui.
            return
        }

        when (progress) {
            is AmaliaProgress.Finite -> {
                emitProgressState(
                    position = progress.position,
                    duration = progress.duration,
                    bufferedProgress = progress.bufferedFraction,
                    isFinished = isFinished
                )
            }

            AmaliaProgress.Infinite -> { /* Ignore. */
            }

            AmaliaProgress.Unknown -> { /* Ignore. */
            }
        }
    }

    /**
     * History is looked up with the podcast key built from the episode's own id, and the stored
     * position is shown with zero buffering.
     */
    private fun loadPersistedProgressState(episode: MyChannelsPodcastEpisode) {
        val mediaId = episode.podcastEpisode.id
        val keyPodcast = playerHistoryKeyProvider.getKeyPodcast(mediaId)

        scope.launch(mainDispatcher) {
            val progress = playerHistoryRepository
                .getSavedProgressPosition(keyPodcast)

            val hasBeenCompleted = playerHistoryRepository
                .hasBeenCompleted(keyPodcast)

            // Fall back to the episode duration when no duration was saved.
            val duration = playerHistoryRepository
                .getDuration(keyPodcast)
                .takeIf { it != 0L }
                ?: episode.podcastEpisode.durationMs

            emitProgressState(
                position = progress,
                duration = duration,
                bufferedProgress = 0f,
                isFinished = hasBeenCompleted
            )
        }
    }

    /**
     * Tracking is dropped silently when there is no player or it has no playable.
     */
    private suspend fun notifyControlClicked(control: Control) {
        player?.playable?.let { playable ->
            playerControlTracking.notifyControlClicked(playable, control)
        }
    }

    /**
     * Each flag below is a when expression over the playback state without an else branch, so
     * adding a state type makes this fail to compile until it is classified here.
     */
    private fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState

        state.getProgressOrNull()?.let { progress ->
            val hasCompleted = playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed
            // Completion is passed along so the view state's hasEnded follows the player.
            handleProgress(progress = progress, isFinished = hasCompleted)
        }

        if (playbackState is AmaliaAudioPlayerPlaybackState.Content.Error) {
            // Goes through setError, so the message only shows where title or subtitle is still
            // blank.
            setError(toHumanReadable(playbackState.exception, stringProvider))
        }

        // Seeking counts as buffering, so the UI shows the loading indicator during a seek.
        val isBuffering = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> true

            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
        }

        val isPlaying = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> true

            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
        }

        // The seekbar and its controls are usable in every content state except Error, and stay
        // disabled while the player is Inactive.
        val isTrackingProgress = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> true

            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
        }

        // All three flags are written in one update so observers never see, for example, playing
        // together with a stale disabled seekbar.
        mutableViewState.update { state ->
            state.copy(
                isPlaying = isPlaying,
                isBuffering = isBuffering,
                seekbar = state.seekbar.copy(
                    isEnabled = isTrackingProgress,
                    areControlsEnabled = isTrackingProgress
                )
            )
        }
    }

    private fun setMediaMetaData(playable: AmaliaAudioPlayable) {
        mutableViewState.update { state ->
            state.copy(
                title = playable.title,
                subtitle = playable.publicationTimestamp.toDisplayDateString(sdkSettings.formatLocale),
                headerImageUrl = playable.imageUrl,
                isLive = playable.isLive,
                isPremium = playable.isPremium
            )
        }
    }

    private fun setBookmarkState(episode: MyChannelsPodcastEpisode) {
        // The feature flag is read before launching; when bookmarks are off, bookmarkState becomes
        // null and the toggle ignores presses.
        val bookmarkFeatureEnabled = audioUiSettings.features.contains(AmaliaPodcastUiFeature.Bookmark)

        scope.launch(ioDispatcher) {
            if (!bookmarkFeatureEnabled) {
                hideBookmarkStatus()
                return@launch
            }
            val isSaved = podcastBookmarkProvider.isSaved(
                mediaId = episode.podcastEpisode.id
            )
            // A null answer from the provider is shown as not bookmarked.
            showBookmarkStatus(isBookmarked = isSaved ?: false)
        }
    }

    /**
     * Existing non-blank text wins: e.g. a null title becomes the error message and an empty
     * subtitle becomes the error code, but loaded metadata hides the error entirely.
     */
    private fun setError(errorMessage: HumanReadableErrorMessage) {
        mutableViewState.update { state ->
            state.copy(
                title = state.title?.takeIf { it.isNotBlank() } ?: errorMessage.message,
                subtitle = state.subtitle?.takeIf { it.isNotBlank() } ?: errorMessage.errorCode.toString()
            )
        }
    }

    private fun showBookmarkStatus(isBookmarked: Boolean) {
        // The icon and its content description both come from the UI provider for the same flag,
        // so they always match.
        val bookmarkImage = podcastBookmarkUiProvider.getImage(isBookmarked)
        val bookmarkContentDescription = podcastBookmarkUiProvider.getText(isBookmarked)
        val bookmarkState = AmaliaPodcastSingleEmbedViewState.BookmarkState(
            isBookmarked = isBookmarked,
            icon = bookmarkImage,
            contentDescription = bookmarkContentDescription
        )

        mutableViewState.update { state ->
            state.copy(bookmarkState = bookmarkState)
        }
    }

    private fun hideBookmarkStatus() = mutableViewState.update { state ->
        state.copy(bookmarkState = null)
    }

    /**
     * Set just before the auth gate starts and cleared by its onAuthResolved callback.
     */
    private fun showLoadingAuthGate() {
        mutableViewState.update { state ->
            state.copy(isAuthenticating = true)
        }
    }

    private fun hideLoadingAuthGate() {
        mutableViewState.update { state ->
            state.copy(isAuthenticating = false)
        }
    }

    private suspend fun startPlaying() {
        // The property is copied to a local so the null check and the call use the same instance.
        val player = player
        if (player != null) {
            startPlayback(player)
            return
        }
        // Retries the whole fetch when no player exists; if it fails again, this.player stays null
        // and nothing plays.
        fetchPodcast()

        val newlyFetchedPlayer = this.player
        if (newlyFetchedPlayer == null) {
            log(message = "Cannot play podcast with id: $mediaId - fetch and setup failed")
            return
        }
        startPlayback(newlyFetchedPlayer)
    }

    private suspend fun startPlayback(player: AmaliaAudioPlayer) {
        // The loading indicator is shown before handing over to the auth gate and hidden only when
        // the gate reports it resolved; Play is tracked after playAudioContent returns.
        showLoadingAuthGate()
        audioAuthGateStarter.playAudioContent(player, onAuthResolved = { hideLoadingAuthGate() })
        notifyControlClicked(Control.Play)
    }

    public fun dispose() {
        // The scope is cancelled first so no coroutine can touch the player while it is released;
        // launches on a cancelled scope do not run, so the instance cannot be reused.
        scope.cancel("ViewModel disposed")
        disposePlayer()
    }

    public fun onPlayPausePressed() {
        scope.launch(mainDispatcher) {
            // The decision uses the view state, not the player: while buffering, isPlaying is
            // false, so a press goes through startPlaying and the auth gate again.
            val isPlaying = viewState.value.isPlaying
            when {
                isPlaying -> {
                    player?.pause()
                    notifyControlClicked(Control.Pause)
                }

                !isPlaying -> startPlaying()
            }
        }
    }

    override fun onSeeking(progress: Long) {
        // Moves only the displayed position; the player is not sought until the drag is released.
        mutableViewState.update { state ->
            state.copy(
                progress = progress,
                seekbar = state.seekbar.copy(
                    progressMillis = progress.toFloat()
                )
            )
        }
    }

    override fun onSeekingStart() {
        scope.launch(mainDispatcher) {
            // The flag is set inside a launched coroutine, so a progress update dispatched before
            // it runs can still move the thumb.
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    override fun onSeekingStop(progress: Long) {
        scope.launch(mainDispatcher) {
            // Seeking happens before the flag is cleared so player progress resumes from the new
            // position.
            player?.seek(progress)
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    internal fun togglePodcastBookmark() {
        // Does nothing while bookmarkState is null: feature off, fetch failed, or status not
        // loaded yet.
        viewState.value.bookmarkState?.let { bookmarkState ->
            when (bookmarkState.isBookmarked) {
                true -> removePodcastBookmark()

                false -> addPodcastBookmark()
            }
        }
    }

    private fun removePodcastBookmark() {
        scope.launch(mainDispatcher) {
            episode?.let {
                val hasBeenRemoved = podcastBookmarkProvider.remove(
                    mediaId = it.podcastEpisode.id,
                    actionOrigin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed
                )
                // The icon flips only when the provider reports success; otherwise the previous
                // state stays.
                if (hasBeenRemoved) {
                    showBookmarkStatus(isBookmarked = false)
                }
            }
        }
    }

    private fun addPodcastBookmark() {
        scope.launch(mainDispatcher) {
            episode?.let {
                val hasBeenAdded = podcastBookmarkProvider.addEpisode(
                    podcastEpisode = it.podcastEpisode,
                    actionOrigin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed
                )
                // As with removal, a failed add leaves the not-bookmarked icon showing.
                if (hasBeenAdded) {
                    showBookmarkStatus(isBookmarked = true)
                }
            }
        }
    }
}
