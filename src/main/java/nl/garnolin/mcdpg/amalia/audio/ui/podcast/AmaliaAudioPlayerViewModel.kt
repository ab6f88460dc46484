/*
 * Turns the player state of whichever podcast player manager is active into one immutable
 * ViewState that the UI observes, and passes the UI's button and seekbar actions back to that
 * manager. A collector started in init moves one state listener from manager to manager. Each
 * state change fans out to handlers that copy just their own fields into the shared
 * MutableStateFlow. The isTrackingSeekbar flag makes progress callbacks skip position updates
 * while the user drags the seekbar. Stored progress from the history repository fills the progress
 * fields when playback is idle or fetching.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiSettings
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaShareInfoStateMapper
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.ui.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.mediasource.ext.myChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.mediasource.ext.podcastDescription
import nl.garnolin.mcdpg.amalia.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.ext.toHumanReadable

/**
 * View model for the audio podcast player screen; it also takes the seekbar's drag callbacks.
 * mainDispatcher defaults to Dispatchers.Main, and every coroutine launched here runs on it.
 */
class AmaliaAudioPlayerViewModel(
    stringProvider: StringProvider,
    private val shareInfoStateMapper: AmaliaShareInfoStateMapper,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val interactionTracker: AudioUiInteractionTracker,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val sdkSettings: AmaliaSdkSettings
) : ViewModel(), SeekbarViewModel {
    /**
     * Immutable snapshot of everything the screen draws; each handler writes a new copy of it.
     * descriptionHeader, toDescriptionText and toPlayerText have no defaults, so the initial value
     * must fill them from the string provider. Nothing in this class sets isDismissed back to
     * false once it is true.
     */
    data class ViewState(
        val title: String? = null,
        val subtitle: String? = null,
        val publicationDateText: String? = null,
        val thumbnailUrl: String? = null,
        val timePosition: String? = null,
        val durationText: String? = null,
        val durationLeftText: String? = null,
        val speedText: String? = null,
        val seekbar: SeekbarViewState = SeekbarViewState(),
        val description: String? = null,
        val descriptionHeader: String,
        val toDescriptionText: String,
        val toPlayerText: String,
        val isPlaying: Boolean = false,
        val isLive: Boolean = false,
        val isLoading: Boolean = false,
        val isDismissed: Boolean = false,
        val isFinished: Boolean = false,
        val state: State = State.Player,
        val shareInfo: ShareInfo? = null,
        val errorMessage: HumanReadableErrorMessage? = null,
        val liveIndicatorText: String = ""
    ) {
        /**
         * Which of the two views is showing: the player controls or the episode description.
         */
        enum class State { Player, Description }
    }

    /**
     * Manager the listener is attached to; the init collector replaces it and onCleared sets it to
     * null.
     */
    private var activePlayerManager: PlayerManager? = null

    /**
     * The initial state has only the localized labels set; every other field stays at its default
     * until the first callback arrives.
     */
    private val mutableViewState = MutableStateFlow(
        value = ViewState(
            descriptionHeader = stringProvider.getString(StringKey.Label.ABOUT_PODCAST_EPISODE),
            toDescriptionText = stringProvider.getString(StringKey.Label.ABOUT_PODCAST_EPISODE),
            toPlayerText = stringProvider.getString(StringKey.Label.TO_PODCAST_PLAYER),
            liveIndicatorText = stringProvider.getString(StringKey.Label.CONTROLS_LIVE_INDICATOR)
        )
    )

    /**
     * One listener object is used for the whole lifetime so the same instance can be removed from
     * one manager and added to the next.
     */
    private val stateListener = object : DefaultStateListener {
        override fun onProgressChanged(progress: Progress) {
            // While the user drags, ticks from the player would move the thumb away from the
            // finger, so they are dropped until onSeekingStop clears the flag.
            if (!isTrackingSeekbar) {
                handleProgress(progress, isFinished = false)
            }
        }

        override fun onControlClicked(control: Control) {
            if (control == Control.NotificationDismiss) {
                dismiss()
            }
        }

        override fun onStateChanged(state: ContentState) {
            // When a source is idle or still fetching, the player has no live progress yet, so the
            // last saved position is shown instead; it loads asynchronously.
            if (state is ContentState.Idle || state is ContentState.Fetching) {
                updatePersistedProgress()
            }
            // Each handler writes its own fields through update, so the order below only matters
            // for fields that two handlers both set, such as isLive.
            handleMetaData(state)
            handlePlayingState(state)
            handleLoaderState(state)
            handlePlaybackSpeedState(state)
            if (state is ContentState.Ready) {
                handleProgress(state.progress, isFinished = false)
            }

            // A completed item first shows its final progress, marked finished, and then closes
            // the screen.
            if (state is ContentState.Completed) {
                handleProgress(state.progress, isFinished = true)
                dismiss()
            }
        }

        // Errors become a readable message in the view state; this does not change the loading or
        // playing flags.
        override fun onError(amaliaException: AmaliaException) {
            val message = amaliaException.toHumanReadable()
            showError(message)
        }
    }

    /**
     * Read-only view of the state for the UI; only this class can emit into it.
     */
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * Sets the flag that tells the UI to close; used by notification dismissal, completion and
     * back from the player view.
     */
    private fun dismiss() {
        mutableViewState.update {
            it.copy(
                isDismissed = true
            )
        }
    }

    /**
     * Builds the text and seekbar fields from raw milliseconds, for example position 30000 and
     * duration 90000 give 60000 ms left, shown with a leading minus.
     */
    private fun emitProgressState(position: Long, duration: Long, bufferedProgress: Float, isFinished: Boolean, isLive: Boolean) {
        mutableViewState.update {
            // Clamps at zero so a position past the duration never yields a negative remainder.
            val calculatedDuration = (duration - position).coerceAtLeast(0)
            val positionTime = position.toHHmSS()
            val durationTime = duration.toHHmSS()
            val durationLeftTime = calculatedDuration.let { durationLeft ->
                buildString {
                    // The minus sign appears only when at least one full second remains, so a
                    // remainder of 500 ms is shown without a sign.
                    if (durationLeft >= 1000) {
                        append("-")
                    }
                    append(durationLeft.toHHmSS())
                }
            }
            // bufferTime scales the buffered fraction to milliseconds, for example 0.5 of a 120000
            // ms duration gives 60000.
            it.copy(
                timePosition = positionTime,
                durationText = durationTime,
                durationLeftText = durationLeftTime,
                seekbar = it.seekbar.copy(
                    totalTime = duration.toFloat(),
                    currentTime = position.toFloat(),
                    bufferTime = (bufferedProgress * duration).toFloat()
                ),
                isLive = isLive,
                isFinished = isFinished
            )
        }
    }

    /**
     * The when has no else branch, so it only compiles while it covers every ContentState case; a
     * new case forces a decision here.
     */
    private fun handleLoaderState(state: ContentState) {
        val isLoading = when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching -> true
            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Idle,
            is ContentState.Ready -> false
        }

        if (isLoading) showLoadingProgress() else hideLoadingProgress()
    }

    /**
     * Copies title, subtitle, date, image, description and share data from the current source into
     * the state.
     */
    private fun handleMetaData(state: ContentState) {
        // Sources that are not audio leave the earlier metadata untouched.
        val audioMediaSource = state.mediaSource as? AudioAmaliaMediaSource ?: return

        mutableViewState.update {
            // The date text stays null when the source has no episode data or no publication
            // timestamp; otherwise it is formatted in the SDK's format locale.
            val publication = audioMediaSource
                .myChannelsPodcastEpisode
                ?.publicationTimeStampMs
                ?.let { publicationTimeStampMs ->
                    toDisplayDateString(
                        timestamp = publicationTimeStampMs,
                        locale = sdkSettings.formatLocale
                    )
                }

            it.copy(
                title = audioMediaSource.title,
                subtitle = audioMediaSource.subtitle,
                publicationDateText = publication,
                thumbnailUrl = audioMediaSource.imageUrl,
                description = audioMediaSource.podcastDescription,
                shareInfo = shareInfoStateMapper.getCurrentShareInfo(
                    audioMediaSource
                )
            )
        }
    }

    /**
     * Rewrites the speed label on every state change, not only when the speed changes.
     */
    private fun handlePlaybackSpeedState(state: ContentState) {
        val speed = state.playbackSpeed.toReadableSpeed()
        mutableViewState.update { it.copy(speedText = speed) }
    }

    /**
     * Stopped, failed, idle and fetching states turn the seekbar off and show the play icon.
     */
    private fun handlePlayingState(state: ContentState) {
        when (state) {
            is ContentState.Completed,
            is ContentState.Error,
            is ContentState.Fetching,
            is ContentState.Idle -> {
                mutableViewState.update {
                    it.copy(
                        isPlaying = false,
                        isLive = getActiveSource().isLive,
                        seekbar = it.seekbar.copy(
                            isEnabled = false,
                            isLoading = false
                        )
                    )
                }
            }

            is ContentState.Buffering,
            is ContentState.Ready -> {
                // Buffering and ready states turn the seekbar on and take the play flag straight
                // from the state.
                val isPlaying = state.isPlaying
                mutableViewState.update {
                    it.copy(
                        isPlaying = isPlaying,
                        seekbar = it.seekbar.copy(
                            isEnabled = true,
                            isLoading = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Unpacks a Progress so live ticks, ready states and completion all go through one formatting
     * path.
     */
    private fun handleProgress(progress: Progress, isFinished: Boolean) {
        emitProgressState(
            position = progress.position,
            duration = progress.duration,
            bufferedProgress = progress.bufferedProgress,
            isFinished = isFinished,
            isLive = progress.isLive
        )
    }

    private fun hideLoadingProgress() {
        mutableViewState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * Reports a control to the active manager's state machine; it does nothing when no manager is
     * attached.
     */
    private suspend fun notifyControlClicked(control: Control) {
        activePlayerManager?.stateMachine?.onControlClicked(control)
    }

    private fun showError(message: HumanReadableErrorMessage) {
        mutableViewState.update {
            it.copy(
                errorMessage = message
            )
        }
    }

    private fun showLoadingProgress() {
        mutableViewState.update {
            it.copy(
                isLoading = true
            )
        }
    }

    /**
     * Returns without emitting when there is no active source. Otherwise the saved position,
     * completion flag and duration for its unique identifier fill the progress fields, with zero
     * buffered.
     */
    private fun updatePersistedProgress() {
        val source = getActiveSource() ?: return
        val id = source.uniqueIdentifier

        // The three repository reads run in sequence inside one coroutine, and one emit follows
        // after all of them.
        viewModelScope.launch(mainDispatcher) {
            val progress = playerHistoryRepository.getSavedProgress(id)
            val isCompleted = playerHistoryRepository.isCompleted(id)
            val duration = playerHistoryRepository.getDuration(id)
            emitProgressState(progress, duration, 0f, isCompleted, source.isLive)
        }
    }

    init {
        // Follow the active player manager and move the state listener along with it
        viewModelScope.launch(mainDispatcher) {
            // A null emission only detaches the listener, so the screen stops getting updates
            // until a new manager appears.
            mediaSessionRepository.activePlayerManager.collect { playerManager ->
                activePlayerManager?.removeStateListener(stateListener)
                activePlayerManager = playerManager
                activePlayerManager?.addStateListener(stateListener)
            }
        }
    }

    /**
     * Back from the description view goes back to the player view; back from the player view
     * closes the screen.
     */
    fun onBackPressed() {
        when (viewState.value.state) {
            ViewState.State.Player -> dismiss()
            ViewState.State.Description -> onToPlayerButtonPressed()
        }
    }

    /**
     * Detaches the listener so the player manager stops calling into a view model that is being
     * destroyed.
     */
    override fun onCleared() {
        activePlayerManager?.removeStateListener(stateListener)
        activePlayerManager = null
    }

    /**
     * Moves only the position label and thumb while dragging; the player seeks on release.
     */
    override fun onSeeking(progress: Long) {
        mutableViewState.update { state ->
            state.copy(
                timePosition = progress.toHHmSS(),
                seekbar = state.seekbar.copy(
                    currentTime = progress.toFloat()
                )
            )
        }
    }

    /**
     * Only records the share click for tracking; the share data itself comes from shareInfo in the
     * state.
     */
    fun onShareButtonPressed() {
        val currentMediaSource = getActiveSource() ?: return
        interactionTracker.onPodcastOverlayShareClicked(
            contentId = currentMediaSource.resolvedContentId
        )
    }

    /**
     * Records the click, then switches the state to the description view.
     */
    fun onToDescriptionButtonPressed() {
        interactionTracker.onToDescriptionClicked(getActiveSource().resolvedContentId)
        mutableViewState.update { it.copy(state = ViewState.State.Description) }
    }

    /**
     * Returns without switching views when no source is active.
     */
    fun onToPlayerButtonPressed() {
        val currentMediaSource = getActiveSource() ?: return
        interactionTracker.onToPlayerClicked(currentMediaSource.resolvedContentId)
        mutableViewState.update { it.copy(state = ViewState.State.Player) }
    }

    /**
     * Current media source of the attached manager, or null when there is no manager or no
     * content.
     */
    private fun getActiveSource(): AmaliaMediaSource? {
        return activePlayerManager?.contentState?.mediaSource
    }

    /**
     * Formats a speed factor with at most two decimals and a trailing x, for example 1.0 as 1x and
     * 1.25 as 1.25x.
     */
    private fun Float.toReadableSpeed(): String {
        // US symbols keep the decimal point a dot whatever the device locale is.
        val decFormat = DecimalFormat("0.##x", DecimalFormatSymbols(Locale.US))
        return decFormat.format(this)
    }

    /**
     * Skips ahead FORWARD_MS and then reports the Forward control.
     */
    fun onForwardPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.forward(FORWARD_MS)
            notifyControlClicked(Control.Forward)
        }
    }

    /**
     * Chooses pause or play from the last emitted isPlaying flag, not by asking the player.
     */
    fun onPlayPausePressed() {
        viewModelScope.launch(mainDispatcher) {
            val isPlaying = viewState.value.isPlaying
            when {
                isPlaying -> {
                    activePlayerManager?.pause()
                    notifyControlClicked(Control.Pause)
                }

                !isPlaying -> {
                    activePlayerManager?.play()
                    notifyControlClicked(Control.Play)
                }
            }
        }
    }

    fun onRewindPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.rewind(REWIND_MS)
            notifyControlClicked(Control.Rewind)
        }
    }

    /**
     * True from seek start until seek stop; read by the progress callback.
     */
    private var isTrackingSeekbar = false

    /**
     * The flag is set inside the launched coroutine, just before SeekStart is reported.
     */
    override fun onSeekingStart() {
        viewModelScope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(Control.SeekStart)
        }
    }

    /**
     * Seeks to the released position and then always resumes playback, even if it was paused
     * before the drag.
     */
    override fun onSeekingStop(progress: Long) {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.let {
                it.seek(progress)
                // The flag is cleared only after seek and play, so progress ticks start again once
                // the new position is in effect.
                it.play()
            }
            isTrackingSeekbar = false
            notifyControlClicked(Control.SeekRelease)
        }
    }

    /**
     * Moves the manager to its next speed; the new label arrives through the next state change.
     */
    fun onSpeedPressed() {
        viewModelScope.launch(mainDispatcher) {
            activePlayerManager?.setNextPlaybackSpeed()
            notifyControlClicked(Control.PlaybackSpeed)
        }
    }

    /**
     * Builds the view model from SDK registries, because the constructor needs dependencies the UI
     * layer does not hold.
     */
    class Factory {
        fun create(): AmaliaAudioPlayerViewModel {
            // Fails at once when the audio UI module has not been registered with the SDK.
            val audioModule = AmaliaSdkRegistry.instance.moduleRegistry.get(AmaliaAudioUiModule::class)
                ?: error("No module registered for ${AmaliaAudioUiModule::class}")
            // The cast throws if the module's settings are not AmaliaAudioUiSettings; its features
            // configure the share mapper.
            val registry = (audioModule.settings as AmaliaAudioUiSettings).features

            // Every other dependency comes from the SDK's Koin context; mainDispatcher keeps its
            // default.
            return AmaliaAudioPlayerViewModel(
                stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                shareInfoStateMapper = AmaliaShareInfoStateMapper(
                    registry,
                    AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Monitor>()
                ),
                interactionTracker = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                mediaSessionRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                sdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
            )
        }
    }

    companion object {
        /**
         * Forward and rewind each jump by 10000 ms.
         */
        private const val FORWARD_MS = 10000L
        private const val REWIND_MS = 10000L
    }
}
