/*
 * Drives one inline podcast episode embed. On creation it fetches the episode by mediaId, fills
 * the screen state with its metadata, restores saved progress and bookmark status, and gets a
 * player from the coordinator. Player state changes are collected into the same state flow, which
 * the UI reads through state and drives through the click and seek callbacks. Every change goes
 * through mutableState.update, which copies the previous state and replaces only the fields named.
 * The view model owns the player and its collecting job, and clearPlayer tears both down when the
 * view model is cleared or a new player is set up.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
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
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState.PlayState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * audioUiSettings is a plain parameter, not a property: it is read once to build the initial state
 * and not kept.
 */
internal class PodcastSingleEmbedViewModel(
    private val mediaId: String,
    private val sessionId: String,
    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastPlayableMapper: PodcastPlayableMapper,
    private val podcastRepository: AmaliaPodcastEpisodeRepository,
    private val trackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val stringProvider: StringProvider,
    audioUiSettings: AmaliaPodcastUiSettings,
) : ViewModel() {
    /**
     * The initial state holds only values from the settings; every other field keeps its
     * PodcastSingleEmbedState default until the episode loads. isBookmarkEnabled is fixed here and
     * later gates loadBookmarkState.
     */
    private val mutableState: MutableStateFlow<PodcastSingleEmbedState> =
        MutableStateFlow(
            PodcastSingleEmbedState(
                premiumResId = audioUiSettings.premiumLabelInlineImage,
                isBookmarkEnabled = audioUiSettings.features.contains(AmaliaPodcastUiFeature.Bookmark),
            ),
        )

    /**
     * Set only when the fetch succeeds; while it is null, bookmark clicks return without doing
     * anything.
     */
    private var episode: MyChannelsPodcastEpisode? = null
    /**
     * Null until onPodcastSuccess and again after clearPlayer; startPlaying treats null as the
     * signal to fetch the episode again.
     */
    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    /**
     * True between onSeekStart and onSeekStop; while it is set, onProgress drops player updates so
     * they don't overwrite the position the user is dragging to.
     */
    private var isTrackingSeekbar: Boolean = false

    init {
        // The fetch runs in viewModelScope, so it is cancelled along with the view model.
        viewModelScope.launch {
            loadPodcast()
        }
    }

    fun onBookmarkClick(isBookmarked: Boolean) {
        val podcastEpisode = episode?.podcastEpisode ?: return
        viewModelScope.launch {
            // isBookmarked is the current state: a click toggles it
            val success = if (!isBookmarked) {
                podcastBookmarkProvider.addEpisode(
                    podcast = podcastEpisode,
                    origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed,
                )
            } else {
                podcastBookmarkProvider.remove(
                    podcastId = podcastEpisode.id,
                    origin = MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed,
                )
            }
            // The flag flips only when the provider reports success, so a failed add or remove
            // leaves the icon unchanged. For example, isBookmarked true with a successful remove
            // gives isBookmarked false.
            if (success) {
                mutableState.update { state ->
                    state.copy(
                        isBookmarked = !isBookmarked,
                    )
                }
            }
        }
    }

    override fun onCleared() {
        // Stops the state collection and disposes the player, so no updates run after the view
        // model is gone.
        clearPlayer()
    }

    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        // Any state other than Playing starts playback, including Loading and Idle; with no player
        // the pause and its tracking both do nothing.
        if (state is AmaliaPlayButtonState.Playing) {
            player?.pause()
            trackControl(Control.Pause)
        } else {
            startPlaying()
        }
    }

    fun onSeekChange(progress: Float) {
        // progress is a fraction of the duration: 0.25 of 200000 ms gives 50000 ms. Only the
        // displayed position changes here; the player seeks on onSeekStop.
        mutableState.update { it.copy(positionMillis = (it.durationMillis * progress).roundToLong()) }
    }

    fun onSeekStart() {
        isTrackingSeekbar = true
        trackControl(Control.SeekStart)
    }

    fun onSeekStop() {
        // Seeks to the last position written by onSeekChange, then clears the flag so player
        // progress updates are shown again.
        player?.seek(state.value.positionMillis)
        isTrackingSeekbar = false
        trackControl(Control.SeekRelease)
    }

    private fun clearPlayer() {
        // The job is cancelled before the player is disposed, so onStateChange is not called for a
        // disposed player.
        playerJob?.cancel()
        playerJob = null
        player?.dispose()
        player = null
    }

    /**
     * The result is nullable, and a null subtitle counts as blank in setError.
     */
    private fun getPublicationDate(item: AmaliaAudioPlayable): String? =
        item.publicationTimestamp.toDisplayDateString(amaliaSdkSettings.formatLocale)

    private fun setProgress(
        position: Long,
        duration: Long,
        bufferFraction: Float,
        isFinished: Boolean,
    ) {
        mutableState.update {
            it.copy(
                bufferFraction = bufferFraction,
                isFinished = isFinished,
                durationMillis = duration,
                positionMillis = position,
            )
        }
    }

    private fun loadBookmarkState(item: MyChannelsPodcastEpisode) {
        // When bookmarks are disabled, no lookup is made and isBookmarked keeps its default.
        if (!state.value.isBookmarkEnabled) return
        viewModelScope.launch {
            // A null answer from isSaved is treated as not bookmarked.
            val isBookmarked = podcastBookmarkProvider.isSaved(item.podcastEpisode.id) ?: false
            mutableState.update { state ->
                state.copy(isBookmarked = isBookmarked)
            }
        }
    }

    private suspend fun loadPodcast() {
        val podcastResult = podcastRepository.getPodcastEpisode(mediaId)
        // A failure only shows an error and leaves player null, so a later play click retries the
        // fetch through startPlaying.
        when (podcastResult) {
            is AmaliaResult.Failure -> onPodcastFailure(
                mediaId = mediaId,
                throwable = podcastResult.e,
            )

            is AmaliaResult.Success -> onPodcastSuccess(podcastResult.value)
        }
    }

    /**
     * Runs separately from the player, so saved progress can show before playback starts. The
     * duration stored in the history is preferred, with the episode's durationMs as fallback. The
     * buffer is reported as 0 because nothing has been buffered yet.
     */
    private fun loadProgressHistory(episode: MyChannelsPodcastEpisode) {
        viewModelScope.launch {
            val mediaKey = playerHistoryKeyProvider.getKeyPodcast(episode.podcastEpisode.id)
            val isCompleted = playerHistoryRepository.hasBeenCompleted(mediaKey)
            val progress = playerHistoryRepository.getSavedProgressPosition(mediaKey)
            val duration = playerHistoryRepository.getDurationOrNull(mediaKey) ?: episode.podcastEpisode.durationMs
            setProgress(
                position = progress,
                duration = duration,
                bufferFraction = 0f,
                isFinished = isCompleted,
            )
        }
    }

    private fun onPodcastFailure(
        mediaId: String,
        throwable: Throwable,
    ) {
        // A new generic API exception is converted in place of the thrown one, so the message
        // shown is the same for every fetch failure; the real cause goes only to the log.
        setError(AmaliaAudioApiException().toHumanReadable(stringProvider))
        log(message = "Failed to fetch podcast for single embed: $mediaId", cause = throwable)
    }

    /**
     * The episode is stored first so that bookmark clicks work. setMediaData runs before
     * setPlayer, so the title and subtitle are already filled when a player error arrives, and
     * setError then keeps them.
     */
    private fun onPodcastSuccess(item: MyChannelsPodcastEpisode) {
        episode = item
        val parameters = AmaliaAudioTrackingParameters(
            sessionId = sessionId,
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
        )
        // The same tracking parameters go to the playable and to the tracking reducer.
        val playable = podcastPlayableMapper.toPlayable(item, parameters)
        trackingReducerFactory.create(
            id = playable.mediaId,
            intentTrackingParameters = parameters,
            playbackType = PlaybackType.Audio.Podcast,
        ).onInitPlayer()
        loadBookmarkState(item)
        loadProgressHistory(episode = item)
        setMediaData(item = playable)
        setPlayer(playable = playable)
    }

    private fun onProgress(
        progress: AmaliaProgress,
        completed: Boolean,
    ) {
        // Updates are ignored while the user drags the seekbar.
        if (isTrackingSeekbar) return
        when (progress) {
            is AmaliaProgress.Finite -> {
                setProgress(
                    position = progress.position,
                    duration = progress.duration,
                    bufferFraction = progress.bufferedFraction,
                    isFinished = completed,
                )
            }

            // Infinite and Unknown progress carry no position or duration, so the last shown
            // values stay.
            AmaliaProgress.Infinite -> Unit
            AmaliaProgress.Unknown -> Unit
        }
    }

    private fun onStateChange(state: AmaliaAudioPlayerState) {
        val playerState = state.playbackState
        // The completed flag comes from the same state snapshot as the progress it goes with.
        state.getProgressOrNull()?.let {
            onProgress(
                progress = it,
                completed = playerState is AmaliaAudioPlayerPlaybackState.Content.Completed,
            )
        }
        val isError = playerState is AmaliaAudioPlayerPlaybackState.Content.Error
        if (isError) {
            setError(playerState.exception.toHumanReadable(stringProvider))
        }
        // Buffering and Seeking both show as Loading; Paused, Completed, Error and Inactive all
        // fall through to Idle.
        val isLoading = playerState is AmaliaAudioPlayerPlaybackState.Content.Buffering ||
            playerState is AmaliaAudioPlayerPlaybackState.Content.Seeking
        val playState = when {
            isLoading -> PlayState.Loading
            playerState is AmaliaAudioPlayerPlaybackState.Content.Playing -> PlayState.Playing
            else -> PlayState.Idle
        }
        // Seeking is allowed in every content state except Error, and is disabled while the player
        // is Inactive.
        val isPlayable = when (playerState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> true

            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> false
        }
        mutableState.update { it.copy(isSeekEnabled = isPlayable, playState = playState) }
    }

    private fun setError(error: HumanReadableErrorMessage) {
        mutableState.update {
            // Only blank fields are filled. A title of "Episode 12" stays, while a blank subtitle
            // becomes the error code as text. An error before the metadata loads therefore shows
            // the message and code, and one after it keeps the episode data.
            it.copy(
                title = it.title.orEmpty().ifBlank { error.message },
                subtitle = it.subtitle.orEmpty().ifBlank { error.errorCode.toString() },
            )
        }
    }

    private fun setMediaData(item: AmaliaAudioPlayable) {
        mutableState.update {
            it.copy(
                title = item.title,
                subtitle = getPublicationDate(item),
                isPremium = item.isPremium,
                imageUrl = item.imageUrl,
                isLive = item.isLive,
            )
        }
    }

    private fun setPlayer(playable: AmaliaAudioPlayable) {
        // Any earlier player and its collector are released first, so only one of each exists at a
        // time.
        clearPlayer()
        player = playerCoordinator.getPlayer(playable)
        playerJob = viewModelScope.launch {
            // If the coordinator returns null, nothing is collected and the state is never updated
            // from a player.
            player?.stateFlow?.collect { state -> onStateChange(state) }
        }
    }

    private fun startPlaying() {
        viewModelScope.launch {
            // A failed earlier load is retried before playing; loadPodcast suspends, so player is
            // read only after it finishes.
            if (player == null) loadPodcast()
            // A local copy lets the null check smart-cast the mutable property.
            val player = player
            if (player != null) {
                // Loading is shown at once while the auth gate decides.
                mutableState.update { it.copy(playState = PlayState.Loading) }
                audioAuthGateStarter.playAudioContent(
                    player = player,
                    onResult = { response ->
                        if (response == MCDPGAuthProviderResponse.Success.Allowed) {
                            mutableState.update { it.copy(playState = PlayState.Playing) }
                            trackControl(Control.Play)
                        } else {
                            mutableState.update { it.copy(playState = PlayState.Idle) }
                        }
                    },
                )
            } else {
                log(message = "Cannot play podcast with id: $mediaId - fetch and setup failed")
            }
        }
    }

    private fun trackControl(control: Control) {
        // Nothing is tracked when there is no player or it has no playable.
        player?.playable?.let { item ->
            playerControlTracking.notifyControlClicked(item, control)
        }
    }

    /**
     * Read-only view of mutableState for the UI.
     */
    val state: StateFlow<PodcastSingleEmbedState>
        get() = mutableState
}
