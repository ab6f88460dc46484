package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Every field except componentName has a default, so kotlinx.serialization fills missing JSON keys
 * with null, false or Type.Unknown instead of failing the decode.
 */
@Serializable
data class HeroComponent(
    override val componentName: Component.ComponentName,

    val contentId: String? = null,

    val urn: String? = null,

    /**
     * Image object to be used as the background of the Hero element.
     */
    val backgroundImage: Image? = null,

    /**
     * The call to action text to show the link.
     */
    val callToActionText: String? = null,
    val description: String? = null,

    /**
     * List of keywords and segments attached to the hero
     */
    val keywordsAndSegments: List<Tag>? = null,

    /**
     * the link to open on CTA to which the destination will open.
     */
    val link: Link? = null,

    /**
     * Poster image of the Hero element.
     */
    val posterImage: Image? = null,

    /**
     * The superTitle text for the hero
     */
    val superTitle: String? = null,
    val title: String? = null,

    /**
     * The type of the Hero element
     */
    val type: Type = Type.Unknown,

    /**
     * Object to be used as background media
     */
    val backgroundVideo: BackgroundVideo? = null,

    /**
     * thumbnail Image for Video background media
     */
    val backgroundVideoThumbnail: Image? = null,

    /**
     * The amount of episodes in an playlist [Type.Album]
     */
    val productionCount: Int? = null,

    /**
     * To check if a corresponding channel/segment has push enabled
     */
    val pushEnabled: Boolean = false,

    /**
     * If an album is already favourited
     */
    val favouriteEnabled: Boolean = false,

    /**
     * Represents the content count value of a channel or segment when it's followed/unfollow
     */
    val contentCount: Int? = null
) : Component() {
    /**
     * Constant names double as the serialized values, so renaming one changes which JSON string it
     * matches.
     */
    enum class Type {
        Featured,
        Show,
        Channel,
        Segment,
        Keyword,
        Album,
        /**
         * Default for type when the key is absent. Never rename or remove it, because the
         * constructor default refers to it.
         */
        Unknown,
    }
}
