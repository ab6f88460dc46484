package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * A video production of the video platform: what it is, how it may be played and its streams.
 */
@Serializable
data class ProductionInfo(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val image: Image? = null,
    val live: Boolean = false,
    val liveEvent: LiveEvent? = null,
    val durationMs: Long = 0,
    val authLevel: String? = null,
    val origin: String = "",
    val shareUrl: String? = null,
    val adsEnabled: Boolean = true,
    val channel: Resource? = null,
    val show: Resource? = null,
    val streams: List<Stream> = emptyList(),
    val playerSkin: String? = null,
    val options: PlaybackOptions = PlaybackOptions(),
    val clickout: Clickout? = null,
) : java.io.Serializable {

    /**
     * The channel or show that a production belongs to.
     */
    @Serializable
    data class Resource(
        val id: Int,
        val title: String? = null,
    ) : java.io.Serializable
}
