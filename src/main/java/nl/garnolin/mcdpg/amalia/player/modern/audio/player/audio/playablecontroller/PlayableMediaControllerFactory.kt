/*
 * Makes one PlayableMediaController for each playable and shared MediaController pair. All
 * controllers made here check ownership against the same owner holder and use the same media item
 * mapper.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

class PlayableMediaControllerFactory internal constructor(
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper
) {
    /**
     * The controller maps the playable to a media item in its constructor, so each call maps it
     * once.
     */
    fun create(playable: AmaliaAudioPlayable, mediaController: MediaController): PlayableMediaController =
        PlayableMediaController(playable, mediaController, sharedPlayerOwner, playableMediaItemMapper)
}
