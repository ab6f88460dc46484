package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * How a video starts and behaves in its embed; null leaves the choice to the player.
 *
 * @property autoPlay starts without a tap
 * @property autoMute starts muted
 * @property singlePlay does not go on to the next video
 * @property sticky stays in view when the page scrolls
 * @property brand the brand that the embed is shown in, after the '_' of the TufTuf string
 */
@Serializable
data class PlaybackOptions(
    val autoPlay: Boolean? = null,
    val autoMute: Boolean? = null,
    val singlePlay: Boolean? = null,
    val sticky: Boolean? = null,
    val brand: String = "",
) : java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "autoPlay" to autoPlay,
        "autoMute" to autoMute,
        "singlePlay" to singlePlay,
        "sticky" to sticky,
        "brand" to brand,
    )
}
