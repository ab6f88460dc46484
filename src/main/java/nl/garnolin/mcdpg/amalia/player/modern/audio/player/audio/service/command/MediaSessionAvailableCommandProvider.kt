package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command

import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * The commands that the session offers its controllers: the default ones plus the custom buttons;
 * the notification shows play/pause beside the custom seek and speed buttons.
 */
class MediaSessionAvailableCommandProvider(
    private val commandMapper: MediaCustomActionSessionCommandMapper,
) {

    fun getSessionCommands(): SessionCommands =
        MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            .apply { commandMapper.sessionCommands.forEach(::add) }
            .build()

    fun getPlayerCommandsForMediaNotification(): Player.Commands =
        Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()
}
