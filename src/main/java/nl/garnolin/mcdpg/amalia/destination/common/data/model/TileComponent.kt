/*
 * A serializable tile component, a Component subtype in which only componentName is required and
 * every other field is nullable or has a default.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.LiveEvent

/**
 * When a key is absent from the input, its default applies: authLevel becomes "free", live becomes
 * false and type becomes Unknown; contentAccessCategoryString is read from the
 * "contentAccessCategory" key.
 */
@Serializable
data class TileComponent(
    override val componentName: Component.ComponentName,
    val assetId: Long? = null,
    val assetType: String? = null,
    val authLevel: String = "free",
    val description: String? = null,
    val durationMs: Long? = null,
    val footer: String? = null,
    val image: Image? = null,
    val label: String? = null,
    val link: Link? = null,
    val publicationTimeStampMs: Long? = null,
    val subTitle: String? = null,
    val superTitle: String? = null,
    val title: String? = null,
    val shareUrl: String? = null,
    val titlePrefix: String? = null,
    val live: Boolean = false,
    val liveEvent: LiveEvent? = null,
    val type: Type = Type.Unknown,
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
) : Component() {
    /**
     * Variants that the type field can take.
     */
    enum class Type {
        Album,
        Bar,
        Hero,
        Highlight,
        LiveEvent,
        PodcastRowItem,
        Poster,
        Responsive,
        Row,
        Single,
        Square,
        /**
         * The default value of type.
         */
        Unknown
    }

    // Asset id as text, or an empty string when there is no id.
    val assetIdString: String
        get() = assetId?.toString() ?: ""
}
