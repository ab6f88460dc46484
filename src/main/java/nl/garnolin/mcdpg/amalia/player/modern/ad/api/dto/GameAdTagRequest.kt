/*
 * Serializable request data: URL, origin and nullable TCF string must be passed, while playback
 * mode, target and game map have defaults.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
internal data class GameAdTagRequest(
    val url: String,
    val origin: String,
    val tcfString: String?,
    val playerPlaybackMode: String = "fun",
    val target: String = "android",
    val game: Map<String, String> = emptyMap()
)
