/*
 * Both directions use the same action strings, so a command built by toSessionCommand maps back to
 * its action.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import android.os.Bundle
import androidx.media3.session.SessionCommand

/**
 * The custom actions of the media notification and their session commands, both ways.
 */
class MediaCustomActionSessionCommandMapper {

    enum class CustomAction(val commandAction: String) {
        SeekBackwards("amalia_seek_backwards"),
        SeekForwards("amalia_seek_forwards"),
        Speed("amalia_playback_speed"),
    }

    /**
     * Built anew on each read: one command per action, in declaration order.
     */
    val sessionCommands: List<SessionCommand>
        get() = CustomAction.entries.map(::toSessionCommand)

    fun toSessionCommand(action: CustomAction): SessionCommand = SessionCommand(action.commandAction, Bundle.EMPTY)

    /**
     * Null for any command whose custom action string matches none of the actions.
     */
    fun toCustomAction(command: SessionCommand): CustomAction? =
        CustomAction.entries.firstOrNull { it.commandAction == command.customAction }
}
