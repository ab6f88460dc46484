/*
 * Translates an audio playable into authorisation content by its playback type, carrying mediaId
 * over unchanged. The when expression must cover every audio type, so a new one needs a branch
 * here.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

class AuthAudioContentMapper {
    fun from(playable: AmaliaAudioPlayable): MCDPGAuthContent {
        return when (playable.type) {
            PlaybackType.Audio.Article -> MCDPGAudioAuthContent.Article(playable.mediaId)
            PlaybackType.Audio.Radio -> MCDPGAudioAuthContent.Radio(playable.mediaId)
            PlaybackType.Audio.Podcast -> MCDPGAudioAuthContent.Podcast(playable.mediaId)
        }
    }
}
