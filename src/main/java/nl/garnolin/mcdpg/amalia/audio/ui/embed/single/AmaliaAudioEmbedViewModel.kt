/*
 * Drives the screen state of an inline audio player for one audio source, keeping an immutable
 * ViewState in a StateFlow that the UI observes. A player manager provider is created with this
 * class's state listener, so player progress, content-state changes and errors all flow through
 * that listener into small handler methods that each copy part of ViewState. User actions
 * (play/pause, seekbar drags, bookmark add/remove) run on the main dispatcher, reach the player
 * through the provider's getOrInitialize, and report the control to the player's state machine.
 * Saved progress is read from the playback history repository whenever the player is idle or
 * fetching.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.single

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiFeature
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiSettings
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.core.player.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.getMyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.ext.isPremiumContent
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcastbookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcastbookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable
import up.e_2

/**
 * Built through Factory; pairs one media source with one player manager provider for the life of
 * the view model, and implements SeekbarViewModel so a seekbar can report drag start, movement and
 * release.
 */
internal class AmaliaAudioEmbedViewModel(
    private val source: AudioAmaliaMediaSource,
    trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
    private val playerManagerProviderFactory: AmaliaPodcastPlayerManagerProvider.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioUiSettings: AmaliaAudioUiSettings,
    private val podcastBookmarkSettings: AmaliaPodcastBookmarkSettings,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), SeekbarViewModel {

    // region ViewState
    data class ViewState(
        val title: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val isLive: Boolean = false,
        val isPlaying: Boolean = false,
        val isLoading: Boolean = false,
        val isLoadingAuthGate: Boolean = false,
        val isFinished: Boolean = false,
        val isPremiumContent: Boolean = false,
        @DrawableRes val premiumIndicator: Int = 0,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = "",
        val bookmarkState: BookmarkState? = null,
    ) {
        /**
         * Exists only while bookmarking applies; ViewState holds null when the feature is off or
         * the source has no podcast episode. Image and text describe the action offered, so a
         * bookmarked episode shows the remove image and text.
         */
        data class BookmarkState(
            val isBookmarked: Boolean = false,
            @DrawableRes val image: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
            val text: String = "",
        )
    }
    // endregion

    private var isTrackingSeekbar = false

    /**
     * Starts with the live indicator label already resolved, so the UI never shows an empty live
     * label once the stream is live.
     */
    private val mutableViewState = MutableStateFlow(
        ViewState(
            liveIndicatorText = stringProvider.getString(StringKey.Label.CONTROLS_LIVE_INDICATOR),
        ),
    )
    /**
     * Read-only view of the state; every change goes through mutableViewState.update, so
     * concurrent writers from the main and IO dispatchers each apply their copy to the latest
     * value.
     */
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * Declared before playerManagerProvider because property initializers run top to bottom;
     * passing it to the factory any earlier would hand over a null listener.
     */
    private val stateListener = object : DefaultStateListener {
        override fun onProgressChanged(progress: Progress) {
            // While the user drags the seekbar, isTrackingSeekbar is true and player ticks are
            // dropped, so the thumb and time label follow the finger instead of jumping back to
            // the playing position.
            if (!isTrackingSeekbar) {
                handleProgress(progress, false)
            }
        }

        // Each handler updates its own slice of ViewState, so the calls can run in any order; only
        // the progress step depends on the state type.
        override fun onStateChanged(state: ContentState) {
            // Idle or Fetching means no live progress yet, so the last saved position and duration
            // are shown from history instead of an empty seekbar.
            if (state is ContentState.Idle || state is ContentState.Fetching) {
                updatePersistedProgress()
            }
            handleMetaData(state)
            handleBookmarkState(state)
            handlePlayingState(state)
            handleLoaderState(state)
            // Completed passes playbackEnded = true, which sets isFinished; Ready clears it again
            // with false.
            when (state) {
                is ContentState.Ready -> handleProgress(state.progress, false)
                is ContentState.Completed -> handleProgress(state.progress, true)
                else -> Unit
            }
        }

        // Only stores the message; loading and playing flags are reset separately when the Error
        // state arrives through onStateChanged.
        override fun onError(amaliaException: AmaliaException) {
            showError(amaliaException.toHumanReadable())
        }
    }

    /**
     * The provider owns the player manager; this class never keeps the manager itself and asks for
     * it through getOrInitialize each time.
     */
    private val playerManagerProvider =
        playerManagerProviderFactory.create(source, trackingType, stateListener)

    init {
        // Eager initialization lets metadata, saved progress and bookmark state reach the listener
        // before the user presses play.
        viewModelScope.launch(mainDispatcher) {
            // Initialize the player manager right away.
            playerManagerProvider.getOrInitialize()
        }
        mutableViewState.update {
            it.copy(
                premiumIndicator = audioUiSettings.premiumLabelInlineImage,
            )
        }
    }

    /**
     * viewModelScope is already cancelled when onCleared runs, so a separate scope on the main
     * dispatcher is used to let the provider clean up.
     */
    override fun onCleared() {
        CoroutineScope(mainDispatcher).launch {
            playerManagerProvider.onCleared()
        }
    }

    /**
     * Chooses the action from the displayed isPlaying flag rather than asking the player.
     */
    fun onPlayPausePressed() {
        viewModelScope.launch(mainDispatcher) {
            val isPlaying = viewState.value.isPlaying
            if (isPlaying) {
                playerManagerProvider.getOrInitialize().pause()
                notifyControlClicked(Control.Pause)
            } else {
                // After a network error the current manager is released and rebuilt before playing
                // again, so a retry starts from a fresh manager.
                if (hasEncounteredNetworkError()) {
                    resetPlayerManager()
                }
                // The auth-gate loader stays visible until the gate's completion callback runs,
                // whatever path the gate takes.
                showLoadingAuthGate()
                audioAuthGateStarter.playAudioContent(playerManagerProvider.getOrInitialize()) {
                    hideLoadingAuthGate()
                }
                notifyControlClicked(Control.Play)
            }
        }
    }

    /**
     * Setting the flag inside the launched coroutine means a progress tick arriving before it runs
     * can still move the thumb.
     */
    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    override fun onSeeking(position: Long) {
        // Only the displayed position changes while seeking; the player seeks on release.
        mutableViewState.update {
            it.copy(
                timePosition = toHHmSS(position),
                seekbar = it.seekbar.copy(
                    position = position.toFloat(),
                ),
            )
        }
    }

    /**
     * Playback always resumes after a seek, even if the player was paused before the drag.
     */
    override fun onSeekingStop(progress: Long) {
        viewModelScope.launch(mainDispatcher) {
            playerManagerProvider.getOrInitialize().run {
                seek(progress)
                play()
            }
            // Cleared only after seek and play have been issued, so ticks from the old position
            // are not shown in between.
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Every user control is reported to the player's state machine after the action itself.
     */
    private suspend fun notifyControlClicked(control: Control) {
        playerManagerProvider.getOrInitialize().stateMachine.onControlClicked(control = control)
    }

    /**
     * Runs on the IO dispatcher because isSaved is a suspending lookup; the episode and feature
     * flag are read first on the caller's thread.
     */
    private fun handleBookmarkState(state: ContentState) {
        val isBookmarkingEnabled = audioUiSettings.features.contains(AmaliaAudioUiFeature.Bookmark)
        val mediaSource = state.mediaSource
        val podcastEpisode = mediaSource.getMyChannelsPodcastEpisode()
        viewModelScope.launch(ioDispatcher) {
            if (podcastEpisode == null || !isBookmarkingEnabled) {
                hideBookmarkStatus()
            } else {
                // A null answer from the bookmark provider is shown as not bookmarked, offering
                // the add action.
                val isBookmarked = podcastBookmarkProvider.isSaved(podcastEpisode.id) ?: false
                showBookmarkStatus(isBookmarked = isBookmarked)
            }
        }
    }

    /**
     * Only Buffering and Fetching show the spinner; every other listed state hides it.
     */
    private fun handleLoaderState(state: ContentState) {
        when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching,
            -> showLoadingProgress()

            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Idle,
            is ContentState.Ready,
            -> hideLoadingProgress()
        }
    }

    /**
     * Reads the source carried by the state, not the constructor's source, and skips states whose
     * source is not an audio source.
     */
    private fun handleMetaData(state: ContentState) {
        val audioSource = state.mediaSource as? AudioAmaliaMediaSource ?: return
        // Title, date and thumbnail are filled once; after the title is set, later metadata
        // changes are ignored.
        if (viewState.value.title == null && audioSource.isMetaDataAvailable()) {
            mutableViewState.update {
                it.copy(
                    title = audioSource.getTitle(),
                    publicationDateText = audioSource.getMyChannelsPodcastEpisode()?.publicationTimeStampMs?.toDisplayDateString(
                        locale = sdkSettings.formatLocale,
                    ),
                    thumbnailUrl = audioSource.imageUrl,
                )
            }
        }
        // The premium flag only ever goes from false to true; no state sets it back.
        if (viewState.value.isPremiumContent.not() && audioSource.isPremiumContent()) {
            mutableViewState.update {
                it.copy(isPremiumContent = true)
            }
        }
    }

    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Buffering,
            is ContentState.Ready,
            -> {
                // Buffering and Ready show the seekbar and take isPlaying from the state itself,
                // so buffering while playing still shows the pause button.
                mutableViewState.update {
                    it.copy(
                        seekbar = it.seekbar.copy(
                            isEnabled = true,
                            isVisible = true,
                        ),
                        isPlaying = state.isPlaying,
                    )
                }
            }

            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Fetching,
            is ContentState.Idle,
            -> {
                // All non-playing states hide and disable the seekbar and take isLive from the
                // source, since no live progress is available.
                mutableViewState.update {
                    it.copy(
                        seekbar = it.seekbar.copy(
                            isEnabled = false,
                            isVisible = false,
                        ),
                        isLive = source.isLive(),
                        isPlaying = false,
                    )
                }
            }
        }
    }

    /**
     * isLive is true if either the progress or the source says so, so a live source stays live
     * even before progress reports it.
     */
    private fun handleProgress(progress: Progress, playbackEnded: Boolean) = progress.run {
        emitProgressState(
            position = position,
            duration = duration,
            bufferedProgress = bufferedProgress,
            playbackEnded = playbackEnded,
            // Fall back to the source in case the progress doesn't report live yet
            isLive = progress.isLive || source.isLive(),
        )
    }

    /**
     * Fills the UI from the history repository for this source's unique identifier; buffered
     * progress is zero and isLive is false because nothing is loaded yet.
     */
    private fun updatePersistedProgress() {
        val mediaSourceId = source.uniqueIdentifier
        viewModelScope.launch(mainDispatcher) {
            val savedProgress = playerHistoryRepository.getSavedProgress(mediaSourceId)
            val isCompleted = playerHistoryRepository.isCompleted(mediaSourceId)
            val duration = playerHistoryRepository.getDuration(mediaSourceId)
            // A saved completed flag marks the embed as finished, just as a Completed state would.
            emitProgressState(
                position = savedProgress,
                duration = duration,
                bufferedProgress = 0f,
                playbackEnded = isCompleted,
                isLive = false,
            )
        }
    }

    /**
     * True only when the manager's current state is Error caused by AmaliaAudioNetworkException;
     * other errors keep the existing manager.
     */
    private suspend fun hasEncounteredNetworkError(): Boolean =
        playerManagerProvider.getOrInitialize().contentState.let { state ->
            state is ContentState.Error && state.error is AmaliaAudioNetworkException
        }

    /**
     * Removes this listener before release so the released manager sends no more callbacks here,
     * then calls the provider again so play continues with the manager it returns.
     */
    private suspend fun resetPlayerManager() {
        playerManagerProvider.getOrInitialize().run {
            removeStateListener(stateListener)
            release()
        }
        playerManagerProvider.getOrInitialize()
    }

    /**
     * Separate from isLoading, so the auth-gate spinner and the buffering spinner can be shown
     * independently.
     */
    private fun showLoadingAuthGate() {
        mutableViewState.update { it.copy(isLoadingAuthGate = true) }
    }

    private fun hideLoadingAuthGate() {
        mutableViewState.update { it.copy(isLoadingAuthGate = false) }
    }

    private fun showLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = true) }
    }

    private fun hideLoadingProgress() {
        mutableViewState.update { it.copy(isLoading = false) }
    }

    /**
     * Converts both times with toHHmSS for the labels and keeps raw floats for the seekbar;
     * bufferedProgress is a fraction of duration, so 0.5 with a duration of 120000 gives a
     * bufferedPosition of 60000f.
     */
    private fun emitProgressState(
        position: Long,
        duration: Long,
        bufferedProgress: Float,
        playbackEnded: Boolean,
        isLive: Boolean,
    ) {
        mutableViewState.update {
            it.copy(
                timePosition = toHHmSS(position),
                durationText = toHHmSS(duration),
                seekbar = it.seekbar.copy(
                    duration = duration.toFloat(),
                    position = position.toFloat(),
                    bufferedPosition = bufferedProgress * duration,
                ),
                isLive = isLive,
                isFinished = playbackEnded,
            )
        }
    }

    /**
     * A null bookmarkState tells the UI to hide the bookmark control entirely.
     */
    private fun hideBookmarkStatus() {
        mutableViewState.update { it.copy(bookmarkState = null) }
    }

    /**
     * Builds image and text from the same flag, so they always match the bookmarked state.
     */
    private fun showBookmarkStatus(isBookmarked: Boolean) {
        mutableViewState.update {
            it.copy(
                bookmarkState = ViewState.BookmarkState(
                    isBookmarked = isBookmarked,
                    image = getBookmarkImage(isBookmarked),
                    text = getBookmarkText(isBookmarked),
                ),
            )
        }
    }

    /**
     * The images come from the bookmark settings; a bookmarked episode gets the remove image.
     */
    private fun getBookmarkImage(isBookmarked: Boolean) =
        if (isBookmarked) {
            // remove bookmark data
            podcastBookmarkSettings.removeBookmarkImage
        } else {
            // add bookmark data
            podcastBookmarkSettings.addBookmarkImage
        }

    private fun getBookmarkText(isBookmarked: Boolean) =
        if (isBookmarked) {
            // A text set in the bookmark settings wins; otherwise the localized default from the
            // string provider is used.
            podcastBookmarkSettings.removeBookmarkText ?: stringProvider(StringKey.PodcastBookmark.REMOVE_BOOKMARK)
        } else {
            podcastBookmarkSettings.addBookmarkText ?: stringProvider(StringKey.PodcastBookmark.ADD_BOOKMARK)
        }

    /**
     * The error stays in ViewState; no code here clears errorMessage.
     */
    private fun showError(message: HumanReadableErrorMessage) {
        mutableViewState.update {
            it.copy(
                errorMessage = message,
            )
        }
    }

    /**
     * Uses the episode of the player manager's current source; with no podcast episode the call
     * does nothing.
     */
    internal fun addPodcastBookmark() {
        viewModelScope.launch(mainDispatcher) {
            val episodeData = getEpisodeFromPlayerManager() ?: return@launch
            val added = podcastBookmarkProvider.addEpisode(episodeData)
            // The UI only changes when the provider reports success, so a failed add leaves the
            // add action in place.
            if (added) {
                showBookmarkStatus(true)
            }
        }
    }

    /**
     * Mirrors addPodcastBookmark: removes by episode id and shows the add action only when removal
     * succeeded.
     */
    internal fun removePodcastBookmark() {
        viewModelScope.launch(mainDispatcher) {
            val episodeData = getEpisodeFromPlayerManager() ?: return@launch
            val removed = podcastBookmarkProvider.remove(episodeData.id)
            if (removed) {
                showBookmarkStatus(false)
            }
        }
    }

    /**
     * May initialize the player manager, so it is suspending and called from coroutines only.
     */
    private suspend fun getEpisodeFromPlayerManager(): MyChannelsPodcastEpisodeData? {
        val source = playerManagerProvider.getOrInitialize().src
        return source.getMyChannelsPodcastEpisode()
    }

    /**
     * Builds the view model from the shared Koin container, so Koin must be set up before create
     * is called.
     */
    class Factory {
        fun create(
            source: AudioAmaliaMediaSource,
            trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
        ): AmaliaAudioEmbedViewModel {
            // The tracking properties factory is passed e_2.a as given.
            val trackingPropertiesProviderFactory =
                AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(e_2.a)
            // The player manager pool comes from Koin, so players may be shared through the pool
            // rather than owned by this view model.
            val playerManagerPool = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<PlayerManagerPool>()
            val playerManagerProviderFactory = AmaliaPodcastPlayerManagerProvider.Factory(
                trackingPropertiesProviderFactory = trackingPropertiesProviderFactory,
                playerManagerPool = playerManagerPool,
            )
            val playerHistoryRepository = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<PlayerHistoryRepository>()
            val podcastBookmarkProvider = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<MCDPGPodcastBookmarkProvider>()
            val audioAuthGateStarter = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<AudioAuthGateStarter>()
            val stringProvider = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<StringProvider>()
            val sdkSettings = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<AmaliaSdkSettings>()
            val audioUiSettings = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<AmaliaAudioUiSettings>()
            val podcastBookmarkSettings = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<AmaliaPodcastBookmarkSettings>()
            // Two CoroutineDispatcher bindings exist, so the main and IO dispatchers are told
            // apart by their qualifiers.
            val mainDispatcher = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<CoroutineDispatcher>(
                    AmaliaKoinQualifiers.mainDispatcher,
                )
            val ioDispatcher = AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances").get<CoroutineDispatcher>(
                    AmaliaKoinQualifiers.ioDispatcher,
                )
            // The source and tracking type come from the caller; every other dependency comes from
            // the container.
            return AmaliaAudioEmbedViewModel(
                source = source,
                trackingType = trackingType,
                playerManagerProviderFactory = playerManagerProviderFactory,
                playerHistoryRepository = playerHistoryRepository,
                podcastBookmarkProvider = podcastBookmarkProvider,
                audioAuthGateStarter = audioAuthGateStarter,
                stringProvider = stringProvider,
                sdkSettings = sdkSettings,
                audioUiSettings = audioUiSettings,
                podcastBookmarkSettings = podcastBookmarkSettings,
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
            )
        }
    }
}
