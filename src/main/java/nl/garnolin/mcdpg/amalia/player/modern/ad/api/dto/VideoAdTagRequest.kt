/*
 * Serializable request data for a video ad tag: playback details with nested resource and player
 * option objects, all turned into fields by kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization leaves the default target out of the output unless the Json instance sets
 * encodeDefaults.
 */
@Serializable
internal data class VideoAdTagRequest(
    val origin: String,
    val tcfString: String?,
    val url: String?,
    val duration: Long,
    val adsEnabled: Boolean,
    val live: Boolean,
    val channel: Resource?,
    val show: Resource?,
    val video: Resource,
    val playerOptions: PlayerOptions,
    val target: String = "android",
) {
    /**
     * Channel and show may be null, but video is always required.
     */
    @Serializable
    internal data class Resource(val id: String, val title: String)

    @Serializable
    internal data class PlayerOptions(val automute: Boolean, val autoplay: Boolean, val sticky: Boolean)
}
