/*
 * Builds the listening-history key of an audio playable from its media id, picking the key
 * provider's method by the playable's audio kind, and wraps that key in a history entity.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Where the listening history of a playable is kept.
 */
class PlayableHistoryMapper(private val keyProvider: PlayerHistoryKeyProvider) {

    /**
     * Dispatches on the audio kind alone; the media id passes unchanged to the chosen provider
     * method.
     */
    fun getKey(playable: AmaliaAudioPlayable): String = when (playable.type) {
        PlaybackType.Audio.Podcast -> keyProvider.getKeyPodcast(playable.mediaId)
        PlaybackType.Audio.Article -> keyProvider.getKeyArticle(playable.mediaId)
        PlaybackType.Audio.Radio -> keyProvider.getKeyRadio(playable.mediaId)
    }

    fun toHistoryEntity(playable: AmaliaAudioPlayable): HistoryEntity = HistoryEntity(key = getKey(playable))
}
