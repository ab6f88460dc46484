package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification

import android.content.Context
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider

/**
 * The MediaNotificationProvider immutable class is responsible for managing the media notification buttons within the media session
 *
 * @property context Accessing application related resources and services
 * @property module Dependency injection module for the audio players.
 * @property notificationCommandProvider Logic to decide which buttons are available to the media notification.
 *
 * @param customActionButtonProvider
 */
@OptIn(UnstableApi::class)
internal class MediaNotificationProvider(
    private val context: Context,
    private val module: AmaliaPlayerModernAudioModule,
    private val notificationCommandProvider: MediaSessionAvailableCommandProvider,
    private val customActionButtonProvider: MediaCustomActionButtonProvider
) : DefaultMediaNotificationProvider(context) {

    private val settings = module.settings

    init {
        // The icon comes from module settings and is set once, when the provider is built.
        setSmallIcon(settings.mediaNotificationIcon)
    }

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // The session's own playerCommands are ignored. The notification buttons follow
        // notificationCommandProvider, not the commands the player reports.
        return super.getMediaButtons(session, notificationCommandProvider.getPlayerCommandsForMediaNotification(), customLayout, showPauseButton)
    }

    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        // The pause/play button needs to be after the seek icons for AA's default layout.
        val playPauseButton = mediaButtons.firstOrNull { it.playerCommand == Player.COMMAND_PLAY_PAUSE }
        // If there is no play/pause button, the buttons pass through unchanged.
        var modifiedMediaButtons = mediaButtons
        playPauseButton?.let {
            val modifiedList = mediaButtons.toMutableList()
            // The button is removed first, so that inserting it again leaves exactly one copy.
            modifiedList.remove(playPauseButton)
            val seekBackwards = customActionButtonProvider.seekBackwards
            // If no button equals seekBackwards, indexOfFirst returns -1 and play/pause goes to
            // index 0.
            val rewindIndex = modifiedList.indexOfFirst { it == seekBackwards }
            modifiedList.add(rewindIndex + 1, playPauseButton) // insert it after the rewind icon
            // The superclass expects an ImmutableList, so the reordered list is copied back into
            // one.
            modifiedMediaButtons = ImmutableList.copyOf(modifiedList)
        }
        return super.addNotificationActions(mediaSession, modifiedMediaButtons, builder, actionFactory)
    }
}
