package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.tracking

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking

/**
 * Responsible for adding tracking to an instance of (ExoPlayer) Player provided to it.
 *
 * We use this for Android Auto usage to add tracking for media sessions that are triggered by external
 * companions (Android Auto, Notification etc.) as those are not tracked by default in the providing media service.
 *
 * We do not track automatic playback continuation (player playing next item automatically).
 *
 * @param player
 * @param playableMediaItemMapper
 * @param controlTracking
 * @param getSession
 */
@UnstableApi
internal class ExternalMediaControllerTrackingPlayer(
    exoPlayer: Player,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val getSession: () -> MediaSession?
) : ForwardingPlayer(exoPlayer) {

    override fun play() {
        if (isRequestFromNotificationOrAutoCompanion()) {
            // Tracking happens before the call is forwarded, so the current item is the one the
            // request acted on. With no current item, a null playable is reported.
            controlTracking.notifyControlClicked(currentMediaItem?.let { playableMediaItemMapper.toPlayable(it) }, Control.NotificationPlay)
        }
        // Playback is forwarded whether or not tracking happened.
        super.play()
    }

    override fun pause() {
        if (isRequestFromNotificationOrAutoCompanion()) {
            controlTracking.notifyControlClicked(currentMediaItem?.let { playableMediaItemMapper.toPlayable(it) }, Control.NotificationPause)
        }
        super.pause()
    }

    /**
     * Determine whether activated play request comes from the android media session (where the request comes from or through the notification).
     * This is needed to be able to send the correct pause/resume (notification) controls.
     */
    private fun isRequestFromNotificationOrAutoCompanion(): Boolean {
        // With no session, nothing is attributed to a notification or auto companion, so nothing
        // is tracked.
        val session = getSession() ?: return false
        // This is null when the call is not serving a controller request. Calls the app makes
        // directly, including automatic continuation, are therefore never tracked here.
        val controllerInfo: MediaSession.ControllerInfo = session.controllerForCurrentRequest ?: return false
        // Only the auto companion and notification controllers count. Other external controllers
        // are not tracked.
        return session.isAutoCompanionController(controllerInfo) || session.isMediaNotificationController(controllerInfo)
    }
}
