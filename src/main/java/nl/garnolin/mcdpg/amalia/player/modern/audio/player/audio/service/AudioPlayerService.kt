/*
 * Runs audio playback as an Android media library service: onCreate builds an ExoPlayer, wraps it
 * in a tracking player and publishes that through a MediaLibrarySession with its notification
 * provider, custom buttons and session activity. Player events come in through two listeners. Item
 * transitions reach onCurrentMediaItemChange, which sets the shared current owner, records
 * history, applies the stored speed and stops every other state machine. State actions reach
 * onStateAction, which forwards them to the current owner's state machine, as do Progress actions
 * built from the progress ticker's flow. The current owner in sharedPlayerOwner is the state that
 * links player events to a state machine, and every stop path clears it.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.packagevalidator.MediaBrowserPackageValidator
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener.AudioStateActionPlayerListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener.PlayerEventListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.tracking.ExternalMediaControllerTrackingPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * All collaborators are resolved lazily through Koin's inject, so each is looked up on first use.
 * Controllers are served only if isValidSession accepts them.
 */
internal class AudioPlayerService : MediaLibraryService(), AmaliaKoinComponent {

    companion object {

        /**
         * A controller reporting exactly this package name is accepted by isValidSession without
         * consulting the package validator.
         */
        internal const val MEDIA_CONTROLLER_PACKAGE = "android.media.session.MediaController"
        /**
         * Request code of the session activity PendingIntent; with FLAG_CANCEL_CURRENT a new
         * intent under this code cancels the earlier one.
         */
        internal const val pendingIntentRequestCode = 8888
    }

    private val packageValidator: MediaBrowserPackageValidator by inject()
    private val callback: DelegatedMediaLibrarySessionCallback by inject()
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool by inject()
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val playerHistoryRepository: PlayerHistoryRepository by inject()
    private val historyEntityMapper: PlayableHistoryMapper by inject()
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper by inject()
    private val progressTicker: AudioPlayerProgressTicker by inject()
    private val exoPlayerFactory: ExoPlayerFactory by inject()
    private val mediaNotificationProvider: MediaNotificationProvider by inject()
    private val customActionButtonProvider: MediaCustomActionButtonProvider by inject()
    private val sessionActivityHolder: SessionActivityHolder by inject()
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository by inject()
    private val controlTracking: AmaliaAudioPlayerModernControlTracking by inject()

    /**
     * Lives as long as the service: dispose cancels it, which ends progress collection and any
     * history insert still running in it.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Null before onCreate builds it and again after dispose releases it, so every use goes
     * through a safe call.
     */
    private var mediaLibrarySession: MediaLibrarySession? = null
    private var player: ExoPlayer? = null
    /**
     * Kept so dispose removes exactly the listeners onCreate added.
     */
    private val playerListeners = mutableListOf<Player.Listener>()
    private var playerAnalyticsListener: AnalyticsListener? = null

    /**
     * Stops playback first, while the player and pool are still alive, so every state machine gets
     * Stop before the pool is disposed at the end. The scope is cancelled next so no further
     * progress is collected, and listeners are removed from the player before it is released.
     */
    private fun dispose() {
        stopPlayback()
        coroutineScope.cancel("Service has been destroyed")
        progressTicker.dispose()
        mediaLibrarySession?.release()
        mediaLibrarySession = null
        playerListeners.forEach { listener ->
            player?.removeListener(listener)
        }
        playerAnalyticsListener?.let {
            player?.removeAnalyticsListener(it)
        }
        player?.release()
        stateMachinePool.dispose()
    }

    /**
     * A live playable gets no custom buttons. Anything else, including a null playable as at
     * startup, gets seek back, seek forward and a speed button built for the given speed.
     */
    private fun getCommandButtons(
        playable: AmaliaAudioPlayable?,
        speed: AmaliaPlayerSpeed,
    ): List<CommandButton> {
        return if (playable?.isLive == true) {
            emptyList()
        } else {
            listOf(
                customActionButtonProvider.seekBackwards,
                customActionButtonProvider.seekForwards,
                customActionButtonProvider.getSpeed(speed),
            )
        }
    }

    /**
     * Looks up the machine for the current owner, creating it in the pool if needed; returns null
     * when no owner is set, and callers then drop their action.
     */
    internal fun getCurrentStateMachine(): AmaliaAudioPlayerStateMachine? {
        return sharedPlayerOwner.currentOwner?.let(stateMachinePool::getOrCreateStateMachine)
    }

    /**
     * FLAG_IMMUTABLE keeps the receiver from changing the intent, and FLAG_CANCEL_CURRENT replaces
     * any earlier PendingIntent with the same request code.
     */
    private fun getSessionActivityPendingIntent(createIntent: () -> Intent): PendingIntent {
        val launchIntent = createIntent()
        return PendingIntent.getActivity(
            this,
            pendingIntentRequestCode,
            launchIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun isValidSession(controllerInfo: MediaSession.ControllerInfo): Boolean {
        val controllerPackage = controllerInfo.packageName
        val uid = controllerInfo.uid
        // Accepts the fixed controller package, or any package and uid pair the validator knows.
        return MEDIA_CONTROLLER_PACKAGE == controllerPackage || packageValidator.isKnownCaller(controllerPackage, uid)
    }

    private fun observeProgressTicker(player: Player) {
        val progressFlow = progressTicker.start(player)
        // start may return null; then nothing is collected for the whole service lifetime and only
        // a log line records it.
        if (progressFlow == null) {
            log("Failed to start progress ticker. No progress updates will be sent!")
        } else {
            coroutineScope.launch {
                progressFlow.collect { progress ->
                    val stateMachine = getCurrentStateMachine()
                    // Only finite progress is forwarded, and only while an owner is set; other
                    // kinds of progress are dropped. isLive is read from the player at each
                    // emission.
                    if (progress is AmaliaProgress.Finite && stateMachine != null) {
                        val action = AmaliaAudioPlayerStateAction.Progress(
                            position = progress.position,
                            duration = progress.duration,
                            bufferedFraction = progress.bufferedFraction,
                            isLive = player.isCurrentMediaItemLive,
                        )
                        stateMachine.onAction(action)
                    }
                }
            }
        }
    }

    /**
     * Called on every item transition. A null item, or one the mapper does not turn into an
     * AmaliaAudioPlayable, clears the owner; otherwise the playable becomes the owner and gets its
     * history entry, stored speed and buttons.
     */
    internal fun onCurrentMediaItemChange(mediaItem: MediaItem?) {
        val playable = mediaItem?.let(playableMediaItemMapper::toPlayable) as? AmaliaAudioPlayable
        if (playable == null) {
            sharedPlayerOwner.currentOwner = null
        } else {
            // Mapping happens here so the coroutine only performs the insert, which runs without
            // delaying the owner switch.
            val playerHistoryEntity = historyEntityMapper.toHistoryEntity(playable)
            coroutineScope.launch {
                playerHistoryRepository.addItem(playerHistoryEntity)
            }
            // Must be set before the state machine lookups that follow, so they resolve this
            // playable's machine.
            sharedPlayerOwner.currentOwner = playable
            val playbackSpeed = audioPlaybackSpeedRepository.getSpeed(playable.type)
            // Speed is stored per playable type. For example, with the player at 1.0 and 1.5
            // stored, setPlaybackSpeed(1.5) is called; when the two already match the call is
            // skipped.
            if (player?.playbackParameters?.speed != playbackSpeed.value) {
                player?.setPlaybackSpeed(playbackSpeed.value)
            }
            getCurrentStateMachine()?.onAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(playbackSpeed))
            syncSessionCommandButtons(playable, playbackSpeed)
        }

        // When the owner was just cleared, the current machine is null and remove finds nothing,
        // so every pooled machine gets Stop.
        val currentStateMachine = getCurrentStateMachine()
        val otherStateMachines = stateMachinePool.all.toMutableList()
        otherStateMachines.remove(currentStateMachine)
        otherStateMachines.forEach { stateMachine ->
            stateMachine.onAction(AmaliaAudioPlayerStateAction.Stop) // To kill all previous state machines
        }
    }

    /**
     * Only clears the owner; later actions then find no state machine and are dropped.
     */
    internal fun onPlayerStop() {
        sharedPlayerOwner.currentOwner = null
    }

    internal fun onStateAction(action: AmaliaAudioPlayerStateAction) {
        // Read before dispatch; it is null when no owner is set, and the speed is then saved with
        // a null type.
        val playable = getCurrentStateMachine()?.playable
        when (action) {
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> {
                // Buttons are rebuilt, the speed is stored for the type and the machine is told,
                // in that order. Action kinds not listed below fall to the else branch and are
                // ignored.
                syncSessionCommandButtons(playable, action.speed)
                audioPlaybackSpeedRepository.setSpeed(action.speed, playable?.type)
                sendToCurrentStateMachine(action)
            }
            is AmaliaAudioPlayerStateAction.PlayerStateChange,
            is AmaliaAudioPlayerStateAction.Error,
            is AmaliaAudioPlayerStateAction.Stop,
            is AmaliaAudioPlayerStateAction.Pause,
            is AmaliaAudioPlayerStateAction.Progress,
            is AmaliaAudioPlayerStateAction.Release,
            is AmaliaAudioPlayerStateAction.Seek,
            is AmaliaAudioPlayerStateAction.SetVolume -> {
                sendToCurrentStateMachine(action)
            }
            else -> Unit
        }
    }

    /**
     * Shared by onTaskRemoved and dispose: stops the player, sends Stop to every pooled machine
     * and clears the owner.
     */
    private fun stopPlayback() {
        player?.stop()
        stateMachinePool.all.forEach { it.onAction(AmaliaAudioPlayerStateAction.Stop) }
        sharedPlayerOwner.currentOwner = null
    }

    private fun syncSessionCommandButtons(
        playable: AmaliaAudioPlayable?,
        speed: AmaliaPlayerSpeed,
    ) {
        val commandButtons = getCommandButtons(
            playable = playable,
            speed = speed,
        )
        // Does nothing while the session is null, i.e. before onCreate builds it or after dispose.
        mediaLibrarySession?.setCustomLayout(commandButtons)
    }

    /**
     * Order matters: the session must exist before the final button sync, or setCustomLayout would
     * have no target.
     */
    override fun onCreate() {
        super.onCreate()

        val exoPlayer = exoPlayerFactory.createAudio(this).apply {
            // Add an action player listener on top of the player
            val amaliaListener = AudioStateActionPlayerListener(this, ::onStateAction)
            addListener(amaliaListener)
            playerListeners += amaliaListener

            val eventListener = PlayerEventListener(
                onMediaItemTransitionListener = { newMediaItem -> onCurrentMediaItemChange(newMediaItem) },
                // Idle after an error is no stop: the failed item keeps the player, for its error to show.
                onStopListener = { if (playerError == null) onPlayerStop() },
            )
            addListener(eventListener)
            playerListeners += eventListener
        }.also { player = it }

        // Logs player events; kept in a field so dispose can remove it.
        val analyticsListener = EventLogger()
        exoPlayer.addAnalyticsListener(analyticsListener)
        playerAnalyticsListener = analyticsListener

        observeProgressTicker(exoPlayer)

        // The session gets this wrapper rather than the ExoPlayer itself. getSession is a lambda
        // because the session is built only afterwards, so the field is read when needed.
        val trackingPlayer = ExternalMediaControllerTrackingPlayer(
            exoPlayer = exoPlayer,
            playableMediaItemMapper = playableMediaItemMapper,
            controlTracking = controlTracking,
            getSession = { mediaLibrarySession },
        )

        mediaLibrarySession = MediaLibrarySession.Builder(this, trackingPlayer, callback).build()
            .also {
                val createSessionActivityIntent = sessionActivityHolder.createIntent
                if (createSessionActivityIntent == null) {
                    log("SessionActivity Intent creator is null, so no sessionActivity will be set.\nClicking on the Media Notification will do nothing.")
                } else {
                    it.setSessionActivity(getSessionActivityPendingIntent(createSessionActivityIntent))
                }
            }

        setMediaNotificationProvider(mediaNotificationProvider)

        // At startup there is no playable, so the three seek and speed buttons are shown at the
        // player's current speed.
        syncSessionCommandButtons(
            playable = null,
            speed = AmaliaPlayerSpeed(exoPlayer.playbackParameters.speed),
        )
    }

    /**
     * Own resources are released before the base service tears down.
     */
    @CallSuper
    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Removing the app's task stops playback and clears the owner.
        stopPlayback()
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // Always passes true, whatever the caller asked, so the base class treats every
        // notification update as needing the foreground.
        super.onUpdateNotification(session, true)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        // Returning null rejects the controller's connection.
        return if (isValidSession(controllerInfo)) mediaLibrarySession
        else null
    }

    /**
     * Silently drops the action when no owner is set.
     */
    private fun sendToCurrentStateMachine(action: AmaliaAudioPlayerStateAction) {
        getCurrentStateMachine()?.onAction(action)
    }
}
