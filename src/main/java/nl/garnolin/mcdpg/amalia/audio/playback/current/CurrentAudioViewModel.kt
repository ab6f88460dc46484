/*
 * Drives the now-playing audio screen: it follows whichever player the provider reports as
 * current, observes that player's state, and turns it, with the queue calculator's data, into
 * Compose snapshot state that the UI reads as either a main section or a queue section. User
 * actions on controls, the seekbar, speed and share are routed to the active player, the queue
 * player and control tracking. Seeking is held in a three-step pending state, so the shown
 * position follows the user's drag and then waits until the player reports reaching the target.
 * Errors and dismiss requests leave through one-slot shared flows that drop the oldest unread
 * event.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackSettings
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioPendingSeek
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSection
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.core.ext.seekBackwards
import nl.garnolin.mcdpg.amalia.player.modern.core.ext.seekForwards
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getDurationOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getPositionOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

class CurrentAudioViewModel(
    private val audioPlaybackSettings: AmaliaAudioPlaybackSettings,
    private val currentPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val stringProvider: StringProvider,
    private val shareInfoProvider: ShareInfoProvider,
    private val interactionTracker: AudioUiInteractionTracker,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val queueCalculator: AmaliaAudioQueueCalculator,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Set only through ActivePlayerCollector and cleared by disposeActivePlayer. It is a plain
     * field, not snapshot state, so changing it alone does not recompute derived state.
     */
    internal var activePlayer: AmaliaAudioPlayer? = null
    /**
     * Collects the active player's state flow. It is cancelled before a new one starts and on
     * dispose, so only one collector runs at a time.
     */
    private var observePlayerStateJob: Job? = null

    /**
     * None when idle, Ongoing with the dragged target while the user drags, Processing after
     * release until the player reports a position within 100 ms of the target.
     */
    private var currentAudioPendingSeek: CurrentAudioPendingSeek by mutableStateOf(
        CurrentAudioPendingSeek.None
    )

    /**
     * The playable that was current before the latest player switch. It is compared with playable
     * to classify the change.
     */
    internal var previousPlayable: AmaliaAudioPlayable? by mutableStateOf(null)

    internal var playable: AmaliaAudioPlayable? by mutableStateOf(null)
    private var currentPlayerState: AmaliaAudioPlayerState? by mutableStateOf(null)
    /**
     * Written by HasQueueCollector. It gates the skip controls, the queue action and the queue
     * section.
     */
    internal var hasQueue: Boolean by mutableStateOf(false)
    /**
     * The section the UI asked for. Queue still renders the main state when there is no queue or
     * the current item is not article audio.
     */
    private var currentSection: CurrentAudioSection by mutableStateOf(CurrentAudioSection.Main)

    val premiumIconRes: Int = audioPlaybackSettings.premiumLabelImage
    val liveIconRes: Int = audioPlaybackSettings.liveLabelImage

    val shareEnabled: Boolean = shareInfoProvider.isShareEnabled

    // Seek step in milliseconds
    object SeekJump {
        /**
         * 10_000 ms is 10 seconds per press of either seek button.
         */
        const val backwards = 10_000L
        const val forwards = 10_000L
    }

    /**
     * With no replay and a one-slot buffer, tryEmit never suspends. A slow collector sees only the
     * latest unread error, and an error emitted while nobody collects is lost.
     */
    private val errorEventMutable = MutableSharedFlow<HumanReadableErrorMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errorEventFlow = errorEventMutable.asSharedFlow()

    /**
     * Uses the same one-slot, drop-oldest setup as the error flow and is fed only by dismiss().
     */
    private val dismissEventMutable = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val dismissEventFlow = dismissEventMutable.asSharedFlow()

    init {
        // Both collections run in viewModelScope on the injected dispatcher, so they stop when the
        // view model is cleared.
        viewModelScope.launch(mainDispatcher) {
            currentPlayerProvider.createCurrentPlayerFlow(viewModelScope).collect(
                ActivePlayerCollector(this@CurrentAudioViewModel)
            )
        }
        viewModelScope.launch(mainDispatcher) {
            queueCalculator.hasQueueFlow.collect(
                HasQueueCollector(this@CurrentAudioViewModel)
            )
        }
    }

    /**
     * Compares the queue indices of the previous and current playable. Example: old 2, new 3 gives
     * ForwardsInQueue, and new 1 gives BackwardsInQueue. A missing playable, an index of -1 or
     * equal indices give Other.
     */
    private fun calculatePlayableChange(): CurrentAudioSectionState.Main.Change {
        val previousPlayable = previousPlayable ?: return CurrentAudioSectionState.Main.Change.Other
        val playable = playable ?: return CurrentAudioSectionState.Main.Change.Other
        val new = queueCalculator.getItemIndex(playable)
        val old = queueCalculator.getItemIndex(previousPlayable)
        return when {
            new == -1 || old == -1 -> CurrentAudioSectionState.Main.Change.Other
            new < old -> CurrentAudioSectionState.Main.Change.BackwardsInQueue
            new > old -> CurrentAudioSectionState.Main.Change.ForwardsInQueue
            else -> CurrentAudioSectionState.Main.Change.Other
        }
    }

    /**
     * Recomputed when snapshot values read inside change: currentSection, hasQueue, playable,
     * previousPlayable, currentPlayerState or currentAudioPendingSeek.
     */
    val state: CurrentAudioSectionState by derivedStateOf {
        when (currentSection) {
            CurrentAudioSection.Main -> createMainState()
            CurrentAudioSection.Queue -> {
                if (!hasQueue) {
                    createMainState()
                } else {
                    // Only article audio can be shown in the queue section. Any other current item
                    // falls back to the main state, and non-article next items are filtered out.
                    val current = queueCalculator.currentItem as? AmaliaAudioQueueItem.ArticleAudio
                    if (current == null) {
                        createMainState()
                    } else {
                        val future = queueCalculator.nextItems
                        CurrentAudioSectionState.Queue(
                            currentItem = current.metadata,
                            nextItems = future.filterIsInstance<AmaliaAudioQueueItem.ArticleAudio>()
                                .map { it.metadata },
                            currentSpeedName = currentSpeedName
                        )
                    }
                }
            }
        }
    }

    /**
     * Speed change is offered for non-live content and also when no playable is set. The queue
     * button appears only while hasQueue is true.
     */
    val actions: List<CurrentAudioAction> by derivedStateOf {
        buildList {
            val playable = playable
            if (playable == null || !playable.isLive) {
                add(CurrentAudioAction.ChangeSpeed)
            }
            if (hasQueue) {
                add(CurrentAudioAction.ShowQueue)
            }
        }
    }

    /**
     * A plain getter, rebuilt on each createMainState call. With a queue and non-live content it
     * yields, left to right, SkipToPrevious, SeekBackwards, TogglePlay, SeekForwards and
     * SkipToNext. Live content without a queue yields only TogglePlay.
     */
    private val controls: List<CurrentAudioControl>
        get() = buildList {
            val live = playable?.isLive ?: false
            if (hasQueue) {
                add(CurrentAudioControl.SkipToPrevious)
            }
            if (!live) {
                add(CurrentAudioControl.SeekBackwards)
            }
            add(CurrentAudioControl.TogglePlay)
            if (!live) {
                add(CurrentAudioControl.SeekForwards)
            }
            if (hasQueue) {
                add(CurrentAudioControl.SkipToNext)
            }
        }

    private fun createMainState(): CurrentAudioSectionState.Main {
        val playable = playable
        // Share info is only looked up when a playable is set.
        val shareInfo = playable?.let { shareInfoProvider.getCurrentShareInfo(it) }
        val playbackState = currentPlayerState?.playbackState

        // With no player state yet, the UI shows the not-playing state.
        val isPlaying = playbackState?.isPlayWhenReady ?: false
        val isLive = playable != null && playable.isLive
        // Premium is checked first, so a playable that is both premium and live is tagged Premium.
        val typeTag = when {
            playable != null && playable.isPremium -> CurrentAudioTypeTag.Premium
            isLive -> CurrentAudioTypeTag.Live
            else -> CurrentAudioTypeTag.None
        }

        // Live content gets showSeekbar false, although the progress values are still filled in
        // whenever the player reports them.
        return CurrentAudioSectionState.Main(
            isPlaying = isPlaying,
            currentSpeedName = currentSpeedName,
            title = playable?.title,
            shareInfo = shareInfo,
            progressFraction = currentProgressFraction,
            progressTime = currentProgressTime,
            totalDuration = currentTotalDuration,
            description = playable?.description,
            controls = controls,
            change = calculatePlayableChange(),
            typeTag = typeTag,
            showSeekbar = !isLive
        )
    }

    val imageUrl: String? by derivedStateOf {
        playable?.imageUrl
    }

    fun closeQueue() {
        currentSection = CurrentAudioSection.Main
    }

    fun onControlClick(control: CurrentAudioControl) {
        // Controls are ignored until a player is active.
        val activePlayer = activePlayer ?: return
        // Read once, before any action, so tracking and the toggle agree: Pause is tracked exactly
        // when pause() is called.
        val isCurrentlyPlaying = activePlayer.state.playbackState.isPlayWhenReady
        val controlForTracking = when (control) {
            CurrentAudioControl.SkipToPrevious -> Control.SkipToPrevious
            CurrentAudioControl.SeekBackwards -> Control.Rewind
            CurrentAudioControl.TogglePlay -> if (isCurrentlyPlaying)
                Control.Pause
            else Control.Play
            CurrentAudioControl.SeekForwards -> Control.Forward
            CurrentAudioControl.SkipToNext -> Control.SkipToNext
        }
        // Tracked before the action runs, so it refers to the playable that was active when the
        // control was pressed.
        notifyControlClicked(controlForTracking)
        when (control) {
            CurrentAudioControl.SkipToPrevious -> {
                // Skips go through the queue player, not the active player, and are started as
                // ClickToPlay.
                queuePlayer.playPreviousItem(AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay)
            }
            CurrentAudioControl.SeekBackwards -> {
                this.activePlayer?.seekBackwards(SeekJump.backwards)
            }
            CurrentAudioControl.TogglePlay -> {
                if (isCurrentlyPlaying) {
                    this.activePlayer?.pause()
                } else {
                    this.activePlayer?.play()
                }
            }
            CurrentAudioControl.SeekForwards -> {
                this.activePlayer?.seekForwards(SeekJump.forwards)
            }
            CurrentAudioControl.SkipToNext -> {
                queuePlayer.playNextItem(AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay)
            }
        }
    }

    fun onQueueClick() {
        currentSection = CurrentAudioSection.Queue
    }

    /**
     * Called repeatedly while dragging and does nothing until a duration is known. Example:
     * duration 300_000 ms and fraction 0.25 give seekTo 75_000. SeekStart is tracked only on the
     * first call after idle; later calls just replace the target, even during Processing.
     */
    fun onSeek(progressFraction: Float) {
        val totalDurationMillis = currentProgress?.getDurationOrNull() ?: return
        val seekTo = (totalDurationMillis * progressFraction).toLong()
        when (currentAudioPendingSeek) {
            CurrentAudioPendingSeek.None -> notifyControlClicked(Control.SeekStart)
            is CurrentAudioPendingSeek.Ongoing -> {
                // no-op
            }
            is CurrentAudioPendingSeek.Processing -> {
                // no-op
            }
        }
        currentAudioPendingSeek = CurrentAudioPendingSeek.Ongoing(seekTo)
    }

    /**
     * Only an Ongoing drag is committed. The state moves to Processing before the seek call, so
     * the shown position stays at the target. Without a player it stays Processing and SeekRelease
     * is not tracked.
     */
    fun onSeekFinished() {
        when (val s = currentAudioPendingSeek) {
            CurrentAudioPendingSeek.None, is CurrentAudioPendingSeek.Processing -> Unit /* no-op */
            is CurrentAudioPendingSeek.Ongoing -> {
                val seekTo = s.seekTo
                currentAudioPendingSeek = CurrentAudioPendingSeek.Processing(seekTo)
                activePlayer?.seek(seekTo) ?: return
                notifyControlClicked(Control.SeekRelease)
            }
        }
    }

    fun onShareButtonPressed() {
        // The media id comes from the active player's playable, not from the playable field, and
        // nothing is tracked without one.
        val currentMediaId = currentMediaId ?: return
        interactionTracker.onPodcastOverlayShareClicked(currentMediaId)
    }

    fun onSpeedClick() {
        activePlayer?.setNextPlaybackSpeed()
        // Tracked after the speed change. When no player is active, both calls do nothing.
        notifyControlClicked(Control.PlaybackSpeed)
    }

    public override fun onCleared() {
        // Releases the player. Coroutines in viewModelScope are cancelled by the ViewModel itself.
        disposeActivePlayer()
    }

    /*
    state privates
     */

    private val currentMediaId: String?
        get() {
            return currentPlayable?.mediaId
        }

    private val currentPlayable: AmaliaAudioPlayable?
        get() {
            return activePlayer?.playable
        }

    private val currentPositionMillis: Long?
        get() {
            // While a seek is pending, the seek target is shown instead of the reported position,
            // so the thumb does not jump back during the drag or while the seek completes.
            return when (val s = currentAudioPendingSeek) {
                CurrentAudioPendingSeek.None -> null
                is CurrentAudioPendingSeek.Ongoing -> s.seekTo
                is CurrentAudioPendingSeek.Processing -> s.soughtTo
            } ?: currentProgress?.getPositionOrNull()
        }

    private val currentProgress: AmaliaProgress?
        get() {
            return currentPlayerState?.playbackState?.getProgressOrNull()
        }

    private val currentSpeedName: String
        get() {
            // Empty until a player state arrives; otherwise, for example, speed 1.5 renders as
            // "1.5x".
            val playerConfigState = currentPlayerState?.playerConfigState ?: return ""
            return "${playerConfigState.speed}x"
        }

    private val currentProgressTime: String?
        get() {
            val currentPositionMillis = currentPositionMillis
            return currentPositionMillis?.let { formatDuration(it) }
        }

    private val currentProgressFraction: Float?
        get() {
            val totalDurationMillis = currentProgress?.getDurationOrNull()
            val currentPositionMillis = currentPositionMillis
            // Example: position 75_000 of 300_000 ms gives 0.25. Without both values there is no
            // fraction.
            return if (currentPositionMillis != null && totalDurationMillis != null) {
                currentPositionMillis.toFloat() / totalDurationMillis.toFloat()
            } else {
                null
            }
        }

    private val currentTotalDuration: String?
        get() {
            return currentProgress?.getDurationOrNull()?.let { formatDuration(it) }
        }

    /*
    function privates
     */

    private fun formatDuration(timeInMilliSeconds: Long): String {
        // The sub-second part is discarded, so 75_999 ms shows as 1:15.
        return timeInMilliSeconds.milliseconds.toComponents { hours, minutes, seconds, _ ->
            formatDuration(
                hours = hours,
                minutes = minutes,
                seconds = seconds
            )
        }
    }

    private fun formatDuration(
        hours: Long,
        minutes: Int,
        seconds: Int
    ): String {
        // Hours appear only when nonzero, minutes are unpadded and seconds are padded to two
        // digits. Example: 4_505_000 ms gives "1:15:05", and 75_000 ms gives "1:15".
        return buildList {
            if (hours != 0L) {
                add(hours.toString())
            }
            add(minutes.toString())
            add(String.format("%02d", seconds))
        }.joinToString(":")
    }

    /**
     * Called for each state from PlayerStateCollector. The state is stored first so derived UI
     * values see it. A pending seek may then be settled against the new position, and an Error
     * playback state becomes an error event.
     */
    internal fun onNewPlayerState(playerState: AmaliaAudioPlayerState) {
        currentPlayerState = playerState

        val progress = playerState.getProgressOrNull()
        if (progress != null) {
            updatePendingSeek(progress)
        }
        when (val playbackState = playerState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking ->
                Unit

            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                // The exception is turned into a user-facing message with the string provider, and
                // each Error state emitted produces its own event.
                onError(
                    playbackState.exception.toHumanReadable(
                        stringProvider
                    )
                )
            }
        }
    }

    private fun updatePendingSeek(newProgress: AmaliaProgress) {
        when (val s = currentAudioPendingSeek) {
            CurrentAudioPendingSeek.None, is CurrentAudioPendingSeek.Ongoing -> Unit /* no-op */
            is CurrentAudioPendingSeek.Processing -> {
                val newPosition = newProgress.getPositionOrNull()
                // The seek is done once the reported position is within 100 ms of the target.
                // Example: target 75_000 with 75_040 reported clears it, while 74_800 does not.
                // Ongoing is left alone so a live drag is not overridden.
                if (newPosition != null && abs(newPosition - s.soughtTo) < 100.0f) {
                    currentAudioPendingSeek = CurrentAudioPendingSeek.None
                }
            }
        }
    }

    private fun onError(humanReadable: HumanReadableErrorMessage) {
        errorEventMutable.tryEmit(humanReadable)
    }

    private fun notifyControlClicked(controlForTracking: Control) {
        // Tracking is skipped without an active player, including SeekStart from onSeek.
        val activePlayer = activePlayer ?: return
        controlTracking.notifyControlClicked(activePlayer.playable, controlForTracking)
    }

    /*
    dispose
     */

    internal fun disposeActivePlayer() {
        // Stops state collection before disposing the player and clears both references, so later
        // calls see no active player.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }

    internal fun dismiss() {
        // Reached from ActivePlayerCollector only when the player went away after one had been
        // active.
        dismissEventMutable.tryEmit(Unit)
    }

    /*
    observe player state
     */

    internal fun observePlayerState() {
        // Cancels any previous collection, so only the current player's states are applied.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = viewModelScope.launch(mainDispatcher) {
            // activePlayer is read inside the coroutine, so it must be set before this call, as
            // ActivePlayerCollector does. If it is null, the job ends at once.
            activePlayer?.stateFlow?.collect(
                PlayerStateCollector(this@CurrentAudioViewModel)
            )
        }
    }
}
