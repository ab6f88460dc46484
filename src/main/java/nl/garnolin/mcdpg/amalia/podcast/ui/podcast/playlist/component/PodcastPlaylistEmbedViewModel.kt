/*
 * Drives an embedded podcast playlist. On creation it loads the playlist by show and playlist
 * slug, maps its episodes to list items, and takes over the app's current player if that player's
 * media belongs to the list. Episode clicks and play button clicks resolve an episode into a
 * playable, get a player from the coordinator, start it through the auth gate and then collect its
 * state flow. Each player state is matched to a list item by media id, which sets the current
 * episode, the play button and the seekbar fields. currentEpisode, player and playerStateJob are
 * shared mutable fields, and clearPlayer runs before each new player is assigned.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * audioInteractionTracker receives only the about-toggle event, and audioUiInteractionTracker
 * receives only the episode-click event.
 */
internal class PodcastPlaylistEmbedViewModel(
    private val slug: PodcastPlaylistSlug,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val audioInteractionTracker: AudioUiInteractionTracker,
    private val audioUiInteractionTracker: AudioUiInteractionTracker,
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playlistRepository: AmaliaPodcastPlaylistRepository,
    private val playlistItemMapper: PodcastPlaylistItemMapper,
    private val podcastIntentResolver: PodcastIntentResolver,
    private val resolverTrackingFactory: PodcastPlaylistEmbedResolverTracking.Factory,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    private val stringProvider: StringProvider
) : ViewModel() {

    // data
    private var currentEpisode: PodcastPlaylistItemData? = null

    // Player
    private var player: AmaliaAudioPlayer? = null
    /**
     * This flag is true between onSeekStart and onSeekStop. While it is set, onProgress ignores
     * player progress, so the position the user drags to is not overwritten.
     */
    private var isTrackingSeekbar = false
    /**
     * This job collects the current player's stateFlow. It is cancelled in clearPlayer and again
     * before each new observer starts, so at most one collector runs.
     */
    private var playerStateJob: Job? = null

    // State
    private val mutableState = MutableStateFlow(
        PodcastPlaylistEmbedState(
            title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading)
        )
    )
    /**
     * Exposes mutableState read-only; every change goes through mutableState.update.
     */
    val state: StateFlow<PodcastPlaylistEmbedState>
        get() = mutableState

    // region Initialization

    init {
        // Loading starts as soon as the ViewModel is created. loadPlaylist launches its own
        // coroutine for the repository call.
        viewModelScope.launch {
            loadPlaylist()
        }
    }

    // endregion.

    // region Intents

    fun onEpisodeClick(episode: PodcastPlaylistItemData) {
        playEpisode(episode)
    }

    /**
     * Presses while Loading are ignored. Replay goes through retry, which reloads the playlist or
     * restarts the current episode.
     */
    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        when (state) {
            is AmaliaPlayButtonState.Idle -> startPlaying()
            is AmaliaPlayButtonState.Loading -> Unit
            is AmaliaPlayButtonState.Playing -> stopPlaying()
            is AmaliaPlayButtonState.Replay -> retry()
        }
    }

    /**
     * Only the UI position changes while dragging; the player is seeked once in onSeekStop.
     */
    fun onSeekChange(progress: Float) {
        mutableState.update { state ->
            val position = (state.durationMillis * progress).roundToLong()
            state.copy(
                positionMillis = position
            )
        }
    }

    fun onSeekStart() {
        isTrackingSeekbar = true
        trackControl(Control.SeekStart)
    }

    fun onSeekStop() {
        // Seeks to the position last written by onSeekChange. Only then does the flag clear, so
        // player progress can update the state again.
        player?.seek(state.value.positionMillis)
        isTrackingSeekbar = false
        trackControl(Control.SeekRelease)
    }

    fun onToggleAbout() {
        mutableState.update { state ->
            state.copy(isAboutShown = !state.isAboutShown)
        }
        audioInteractionTracker.onPodcastPlaylistDescriptionClicked()
    }
    // endregion.

    // region Listeners

    private fun onEpisodeChange() {
        // The play button and each list item are derived from currentEpisode alone. Playing and
        // Loading map to the same button states, while Paused, null and any other state map to
        // Idle.
        mutableState.update { state ->
            val playState = when (currentEpisode?.playState) {
                PodcastPlaylistItemData.PlayState.Playing -> AmaliaPlayButtonState.Playing()
                PodcastPlaylistItemData.PlayState.Loading -> AmaliaPlayButtonState.Loading
                else -> AmaliaPlayButtonState.Idle
            }
            val episodeItems = state.episodeItems
            // Only the item whose id matches currentEpisode takes its play state; every other item
            // becomes Stopped. With no current episode, all items are Stopped.
            val updatedEpisodeItems = episodeItems.map { item ->
                item.copy(
                    playState = if (item.id == currentEpisode?.id) currentEpisode!!.playState else PodcastPlaylistItemData.PlayState.Stopped
                )
            }
            state.copy(
                playState = playState,
                episodeItems = updatedEpisodeItems
            )
        }
    }

    private fun onPlayerStateChange(playerState: AmaliaAudioPlayerState) {
        // States for media that is not in this playlist are ignored entirely, progress included.
        val matchingItem = state.value.episodeItems.find { item -> item.id == playerState.mediaId } ?: return
        // Progress is applied before the play state is handled.
        getProgressOrNull(playerState.playbackState)?.let(::onProgress)
        when (val playbackState = playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // A playback error shows the error code as subtitle text and switches the button
                // to Replay. It does not use the errorCode field that showErrorState sets.
                mutableState.update { state ->
                    state.copy(
                        subtitleText = playbackState.exception.errorCode.toString(),
                        playState = AmaliaPlayButtonState.Replay
                    )
                }
            }
            is AmaliaAudioPlayerPlaybackState.Content.Seeking, is AmaliaAudioPlayerPlaybackState.Content.Buffering -> {
                setCurrentEpisode(matchingItem.copy(playState = PodcastPlaylistItemData.PlayState.Loading))
            }
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
                setCurrentEpisode(matchingItem.copy(playState = PodcastPlaylistItemData.PlayState.Paused))
            }
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                setCurrentEpisode(matchingItem.copy(playState = PodcastPlaylistItemData.PlayState.Playing))
            }
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> {
                // The current episode is cleared only if the media that ended is the current one,
                // so a stale event for another episode leaves the selection alone.
                if (currentEpisode?.id == playerState.mediaId) {
                    setCurrentEpisode(null)
                }
            }

            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
        }
    }

    // endregion.

    // region Reducers

    private fun onPlaylistSuccess(playlist: PodcastPlaylist) {
        // This fills title, subtitle, about text, image and the mapped episode items, and marks
        // the state loaded with an Idle button.
        mutableState.update {
            it.copy(
                title = playlist.title,
                subtitleText = getSubtitle(playlist),
                aboutText = playlist.description,
                imageUrl = playlist.image.buildUrl(),
                episodeItems = playlistItemMapper.mapToItems(playlist.episodes),
                isLoaded = true,
                playState = AmaliaPlayButtonState.Idle
            )
        }
        // syncActivePlayer must run after episodeItems is set, because it matches the active
        // player's media id against those items.
        syncActivePlayer()
    }

    private fun onProgress(progress: AmaliaProgress) {
        // Progress is dropped while the user drags the seekbar.
        if (isTrackingSeekbar) return
        when (progress) {
            is AmaliaProgress.Finite -> {
                mutableState.update { state ->
                    state.copy(
                        bufferedPercentage = progress.bufferedFraction,
                        durationMillis = progress.duration,
                        positionMillis = progress.position,
                        showSeekbar = true,
                        showTimestamps = true
                    )
                }
            }

            // Infinite progress hides the seekbar and timestamps and zeroes the buffered fraction,
            // duration and position.
            AmaliaProgress.Infinite -> {
                mutableState.update { state ->
                    state.copy(
                        bufferedPercentage = 0f,
                        durationMillis = 0,
                        positionMillis = 0,
                        showSeekbar = false,
                        showTimestamps = false
                    )
                }
            }

            // Unknown progress keeps the previous values.
            AmaliaProgress.Unknown -> Unit
        }
    }

    // endregion.

    // region Session

    private fun playEpisode(episode: PodcastPlaylistItemData) {
        val existingPlayer = player
        val isSameEpisode = currentEpisode?.id == episode.id
        // A repeated click on the episode that already has a player is ignored. If the player is
        // null, for example after clearPlayer in retry, the episode is resolved again.
        if (existingPlayer != null && isSameEpisode) return

        // Stop current player until we have found a new one.
        player?.stop()

        // Ensure the list item shows loading.
        setCurrentEpisode(
            episode.copy(
                playState = PodcastPlaylistItemData.PlayState.Loading
            )
        )
        // The position is reported 1-based: index 0 is sent as 1.
        audioUiInteractionTracker.onPodcastPlaylistItemClicked(episode.id, episode.index + 1)

        // Setup tracker for specific episode.
        val sessionId = sessionIdFactory.new()
        val resolverTracking = resolverTrackingFactory.create()
        // One set of parameters with a fresh session id is shared by the resolver tracking and the
        // intent.
        val parameters = AmaliaAudioTrackingParameters(
            sessionId,
            AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            MCDPGAudioPlayerPlaybackMode.PodcastEmbedPlaylist
        )
        val intent = PodcastIntent(episode.id, parameters)

        // Try to resolve episode.
        viewModelScope.launch {
            resolverTracking.onInit(episode.id, parameters)
            // On failure the stopped previous player is left in place and only the error state and
            // tracking are updated.
            when (val result = podcastIntentResolver.resolve(intent)) {
                is PodcastIntentResolveResult.Failure -> {
                    showErrorState(result.exception.errorCode)
                    resolverTracking.onError(result.exception)
                }

                is PodcastIntentResolveResult.Success -> {
                    // clearPlayer cancels the old collector and disposes the old player before the
                    // new one is assigned.
                    clearPlayer()
                    player = playerCoordinator.getPlayer(result.playable)
                    // startPlaybackWithAuth is a suspend call, so observation begins only after it
                    // returns.
                    startPlaybackWithAuth()
                    observePlayerState()
                }
            }
        }
    }

    private fun playLatestEpisode() {
        // Does nothing when the state has no latest episode.
        val episode = state.value.latestEpisode ?: return
        playEpisode(episode)
    }

    private fun clearPlayer() {
        playerStateJob?.cancel()
        playerStateJob = null

        player?.dispose()
        player = null
    }

    private fun retry() {
        // Without a current episode, for example after a failed playlist load, the playlist is
        // reloaded. Otherwise the player is disposed and startPlaying finds player null, so it
        // calls playEpisode and the episode is resolved again.
        if (currentEpisode == null) loadPlaylist() else {
            clearPlayer()
            startPlaying()
        }
    }

    /**
     * Setting the field and refreshing the UI always happen together, so list items and the button
     * never lag behind currentEpisode.
     */
    private fun setCurrentEpisode(item: PodcastPlaylistItemData?) {
        currentEpisode = item
        onEpisodeChange()
    }

    private fun showErrorState(errorCode: Int) {
        mutableState.update { state ->
            state.copy(
                errorCode = errorCode,
                showSeekbar = false,
                showTimestamps = false,
                playState = AmaliaPlayButtonState.Replay
            )
        }
    }

    /**
     * Does nothing without a player. The button shows Loading while the gate runs.
     */
    private suspend fun startPlaybackWithAuth() {
        val safePlayer = player ?: return
        mutableState.update { state ->
            state.copy(playState = AmaliaPlayButtonState.Loading)
        }
        // The callback resets the button to Idle; later player state updates set the actual
        // playing state. A Failure or NotAllowed response clears the current episode, which sets
        // every item to Stopped.
        audioAuthGateStarter.playAudioContent(safePlayer) { response ->
            mutableState.update { state ->
                state.copy(playState = AmaliaPlayButtonState.Idle)
            }
            if (response is MCDPGAuthProviderResponse.Failure ||
                response == MCDPGAuthProviderResponse.Success.NotAllowed
            ) {
                setCurrentEpisode(null)
            }
        }
    }

    private fun startPlaying() {
        viewModelScope.launch {
            val episode = currentEpisode
            if (episode == null) {
                playLatestEpisode()
            } else {
                // Reuses an existing player, otherwise resolves the episode again. A Play control
                // is tracked only on this branch, never when starting the latest episode.
                if (player != null) startPlaybackWithAuth() else playEpisode(episode)
                trackControl(Control.Play)
            }
        }
    }

    private fun stopPlaying() {
        player?.pause()
        trackControl(Control.Pause)
    }

    private fun syncActivePlayer() {
        // The app's current player is taken over only when its media id is one of this playlist's
        // episodes. Without a current player or with an empty list, nothing changes.
        val activePlayer = currentAudioPlayerProvider.currentPlayer ?: return
        val episodes = state.value.episodeItems
        if (episodes.isEmpty()) return
        if (episodes.any { it.id == activePlayer.state.mediaId }) {
            // Any player this ViewModel held is disposed before the active one is adopted and
            // observed.
            clearPlayer()
            player = activePlayer
            observePlayerState()
        }
    }

    private fun trackControl(control: Control) {
        // No control is tracked while there is no player.
        val playable = player?.playable ?: return
        playerControlTracking.notifyControlClicked(playable, control)
    }

    private fun getSubtitle(podcastPlaylist: PodcastPlaylist) = with(podcastPlaylist) {
        // Only exactly 1 uses the singular string, so 0 uses the plural form.
        if (numberOfClips == 1) {
            stringProvider.getString(StringKey.Destination.Common.EpisodesCount.Singular(numberOfClips))
        } else {
            stringProvider.getString(StringKey.Destination.Common.EpisodesCount.Plural(numberOfClips))
        }
    }

    private fun loadPlaylist() {
        mutableState.update { state ->
            state.copy(
                title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading),
                playState = AmaliaPlayButtonState.Loading
            )
        }

        viewModelScope.launch {
            when (val result = playlistRepository.getPlaylist(slug.showSlug, slug.playlistSlug)) {
                is AmaliaResult.Failure -> showErrorState(-11000)
                is AmaliaResult.Success -> onPlaylistSuccess(result.value)
            }
        }
    }
    private fun observePlayerState() {
        val safePlayer = player ?: return
        // Cancels any earlier collector so two players cannot both drive the state.
        playerStateJob?.cancel("New observer starting")
        playerStateJob = viewModelScope.launch {
            safePlayer.stateFlow.collect { state -> onPlayerStateChange(state) }
        }
    }

    // endregion.

    override fun onCleared() {
        // clearPlayer makes no distinction, so a player adopted through syncActivePlayer is also
        // disposed here.
        clearPlayer()
    }
}
