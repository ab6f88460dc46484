/*
 * Sets a fixed playback-mode property for an article audio publication. onInit builds a tracking
 * key from the publication id with the Article playback type, then passes that key, the
 * playerPlaybackMode name and the article-audio-embed value to trackerProperties.a.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player.tracking

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import tq.b_2

class ArticleAudioTrackingPropertiesProvider(
    private val trackerProperties: b_2,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory
) {

    companion object {
        private const val KEY_PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        private const val VALUE_PLAYER_PLAYBACK_MODE = "article-audio-embed"
    }

    fun onInit(publicationId: String) {
        val key = trackingKeyFactory.create(mcId = publicationId, playbackType = PlaybackType.Audio.Article)
        trackerProperties.a(key = key, property = KEY_PLAYER_PLAYBACK_MODE, value = VALUE_PLAYER_PLAYBACK_MODE)
    }
}
