/*
 * Turns the embedding Type into a playback-mode tracking value and, on init, stores it under the
 * player's key on trackerProperties. Factory binds one shared trackerProperties to each Type it is
 * given.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import up.e_2

class AmaliaPodcastPlayerTrackingPropertiesProvider(
    private val trackerProperties: e_2,
    private val type: Type
) {

    /**
     * EmbedInline gives "embed-inline" and EmbedPlaylist gives "embed-playlist". Player gives
     * null, which makes onInit take the f branch.
     */
    private val trackingValue: String?
        get() = when (type) {
            Type.EmbedInline -> VAL_EMBED_INLINE
            Type.EmbedPlaylist -> VAL_EMBED_PLAYLIST
            Type.Player -> null
        }

    fun onInit(playerKey: String) {
        // With a value, a is called with key, property name and value. With null (Type.Player), f
        // is called with only the key and property name.
        trackingValue?.let { trackingMode ->
            trackerProperties.a(
                playerKey,
                KEY_PLAYER_PLAYBACK_MODE,
                trackingMode
            )
        } ?: trackerProperties.f(
            playerKey,
            KEY_PLAYER_PLAYBACK_MODE
        )
    }

    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val VAL_EMBED_INLINE = "embed-inline"
        private const val VAL_EMBED_PLAYLIST = "embed-playlist"
    }

    class Factory internal constructor(private val trackerProperties: e_2) {
        fun create(type: Type): AmaliaPodcastPlayerTrackingPropertiesProvider {
            return AmaliaPodcastPlayerTrackingPropertiesProvider(
                trackerProperties = trackerProperties,
                type = type,
            )
        }
    }

    enum class Type {
        EmbedInline,
        EmbedPlaylist,
        Player
    }
}
