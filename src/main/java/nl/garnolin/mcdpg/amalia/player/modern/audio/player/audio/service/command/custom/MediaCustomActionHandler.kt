/*
 * Called from the session callback for each custom command. The mapper turns the command back into
 * an action, the control click is tracked, then the player acts.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import androidx.media3.common.Player
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.PlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper.CustomAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking

/**
 * Runs a custom button of the media session on the session's player, and tracks the control.
 */
class MediaCustomActionHandler(
    private val commandMapper: MediaCustomActionSessionCommandMapper,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
) {

    fun handle(player: Player, command: SessionCommand): Int {
        // A command the mapper doesn't know returns not-supported without tracking anything or
        // touching the player.
        val action = commandMapper.toCustomAction(command) ?: return SessionResult.RESULT_ERROR_NOT_SUPPORTED
        when (action) {
            CustomAction.SeekBackwards -> {
                // Tracked before the player acts, with null as the first argument.
                controlTracking.notifyControlClicked(null, Control.Rewind)
                // seekBack and seekForward move by the player's own seek increments.
                player.seekBack()
            }
            CustomAction.SeekForwards -> {
                controlTracking.notifyControlClicked(null, Control.Forward)
                player.seekForward()
            }
            CustomAction.Speed -> {
                controlTracking.notifyControlClicked(null, Control.PlaybackSpeed)
                // Steps from the player's actual current speed, so changes made elsewhere are
                // taken into account.
                val nextSpeed = PlaybackSpeedProvider.getNextPlaybackSpeed(AmaliaPlayerSpeed(player.playbackParameters.speed))
                player.setPlaybackSpeed(nextSpeed.value)
            }
        }
        // Success is returned once the action has been issued to the player.
        return SessionResult.RESULT_SUCCESS
    }
}
