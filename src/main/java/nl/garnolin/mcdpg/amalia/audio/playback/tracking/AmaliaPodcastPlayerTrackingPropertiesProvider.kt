/*
 * Records the podcast player's playback mode under a tracking key built from the mcId with the
 * Podcast playback type. The Factory fixes the shared collaborators, so callers only choose a
 * Type. onInit derives the value from that Type and then passes the key, property name and value
 * to trackerProperties.a.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import tq.b_2

class AmaliaPodcastPlayerTrackingPropertiesProvider(
    private val trackerProperties: b_2,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    private val type: Type
) {

    /*
      Property Keys
     */
    companion object {

        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"

        private const val VAL_EMBED_INLINE = "embed-inline"
        private const val VAL_EMBED_PLAYLIST = "embed-playlist"
    }

    class Factory(
        private val trackerProperties: b_2,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory
    ) {

        fun create(type: Type) =
            AmaliaPodcastPlayerTrackingPropertiesProvider(
                trackerProperties = trackerProperties,
                trackingKeyFactory = trackingKeyFactory,
                type = type
            )
    }

    enum class Type {

        EmbedInline,
        EmbedPlaylist,
        Player
    }

    private fun getTrackingValue(trackingKey: String): Any {
        return when (type) {
            Type.EmbedInline -> VAL_EMBED_INLINE
            Type.EmbedPlaylist -> VAL_EMBED_PLAYLIST
            // Player reuses whatever trackerProperties.c returns for this key under
            // playerPlaybackMode and writes that same value back. When the lookup gives null, it
            // falls back to embed-inline.
            Type.Player -> trackerProperties.c(key = trackingKey).get(KEY_PLAYER_PLAYBACK_MODE) ?: VAL_EMBED_INLINE
        }
    }

    fun onInit(mcId: String) {
        val trackingKey = trackingKeyFactory.create(mcId = mcId, playbackType = PlaybackType.Audio.Podcast)
        val trackingValue = getTrackingValue(trackingKey = trackingKey)
        trackerProperties.a(key = trackingKey, property = KEY_PLAYER_PLAYBACK_MODE, value = trackingValue)
    }
}
