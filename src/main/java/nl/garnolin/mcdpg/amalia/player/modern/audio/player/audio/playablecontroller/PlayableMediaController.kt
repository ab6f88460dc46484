/*
 * Wraps a shared MediaController for one playable and lets it act only while the owner holder
 * names that playable as owner. Pause, seek, stop, speed and volume go through
 * runIfOwnsSharedPlayer and return Rejected without touching the controller when another playable
 * owns it. Play instead loads this playable's media item when it is not the owner. The media item
 * is mapped once, at construction.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class PlayableMediaController internal constructor(
    private val playable: AmaliaAudioPlayable,
    private val mediaController: MediaController,
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper
) {
    /**
     * This default is false and is never changed here, so rejections are logged only when a caller
     * passes logRejectedRequests = true.
     */
    private var logRejectedRequestsDefault = false
    private val mediaItem: MediaItem = playableMediaItemMapper.toMediaItem(playable)
    /**
     * The owner id is read from the holder on every call, so the answer follows owner changes at
     * once.
     */
    fun ownsSharedPlayer(): Boolean = ownerId == playable.playableId

    private val ownerId: String?
        get() = sharedPlayerOwner.currentOwnerId

    private fun runIfOwnsSharedPlayer(
        name: String,
        logRejectedRequests: Boolean = logRejectedRequestsDefault,
        action: () -> Unit
    ): ActionOutcome {
        // Ownership is checked before the action runs, so a Rejected outcome means the controller
        // was left untouched.
        if (!ownsSharedPlayer()) {
            if (logRejectedRequests) {
                log(
                    """
                        Rejected action: $name.
                        Controller is currently owned by: $ownerId, not: ${playable.playableId}
                    """.trimIndent()
                )
            }
            return ActionOutcome.Rejected
        }
        action.invoke()
        return ActionOutcome.SuccessfullyPerformed
    }

    enum class ActionOutcome {
        SuccessfullyPerformed, Rejected
    }

    fun play(state: AmaliaAudioPlayerState, startPosition: AmaliaAudioPlayerStartPosition) {
        if (ownsSharedPlayer()) {
            // When this playable already owns the player, only the Beginning start position seeks
            // to 0. Any other start position resumes from the controller's current position.
            if (startPosition == AmaliaAudioPlayerStartPosition.Beginning) mediaController.seekTo(0)
            mediaController.play()
        } else {
            stop()
            // The state's volume is set before the item is loaded, so playback starts at this
            // playable's configured level rather than the level the previous owner left.
            val volume = state.playerConfigState.volume.value
            mediaController.setVolume(volume)
            mediaController.setMediaItem(mediaItem)
            mediaController.prepare()
            mediaController.play()
        }
    }

    fun pause(): ActionOutcome = runIfOwnsSharedPlayer("pause") {
        mediaController.pause()
    }

    fun seekTo(positionMillis: Long): ActionOutcome = runIfOwnsSharedPlayer("seekTo") {
        mediaController.seekTo(positionMillis)
    }

    fun stop(): ActionOutcome = runIfOwnsSharedPlayer("stop") {
        mediaController.stop()
    }

    fun setPlaybackSpeed(speed: Float): ActionOutcome = runIfOwnsSharedPlayer("setPlaybackSpeed") {
        mediaController.setPlaybackSpeed(speed)
    }

    fun setVolume(volume: Float): ActionOutcome = runIfOwnsSharedPlayer("setVolume") {
        mediaController.setVolume(volume)
    }
}
