/*
 * Builds the notification's custom buttons. Each button's session command comes from the mapper,
 * so a press reaches the session callback as the matching custom command. The seek buttons are
 * built once with the provider. The speed button is built on each call, because its label shows
 * the speed it is given.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import androidx.media3.session.CommandButton
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioSettings
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper.CustomAction

/**
 * The custom buttons of the media session: seek back, seek forward and the playback speed.
 */
class MediaCustomActionButtonProvider(
    private val settings: AmaliaPlayerModernAudioSettings,
    private val commandMapper: MediaCustomActionSessionCommandMapper,
    private val stringProvider: StringProvider,
) {

    /**
     * The icon comes from the audio module's settings and the label from the string provider.
     */
    val seekBackwards: CommandButton = CommandButton.Builder()
        .setSessionCommand(commandMapper.toSessionCommand(CustomAction.SeekBackwards))
        .setIconResId(settings.mediaNotificationRewindIcon)
        .setDisplayName(stringProvider(StringKey.Media.Audio.Control.SeekBackwards))
        .build()

    val seekForwards: CommandButton = CommandButton.Builder()
        .setSessionCommand(commandMapper.toSessionCommand(CustomAction.SeekForwards))
        .setIconResId(settings.mediaNotificationForwardIcon)
        .setDisplayName(stringProvider(StringKey.Media.Audio.Control.SeekForwards))
        .build()

    /**
     * Uses the module's general notification icon. For example, a speed value of 1.5 gives the
     * speed string followed by "1.5x".
     */
    fun getSpeed(speed: AmaliaPlayerSpeed): CommandButton = CommandButton.Builder()
        .setSessionCommand(commandMapper.toSessionCommand(CustomAction.Speed))
        .setIconResId(settings.mediaNotificationIcon)
        .setDisplayName("${stringProvider(StringKey.Media.Audio.Control.Speed)} ${speed.value}x")
        .build()
}
