package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * A whole destination page: its featured block (the hero), its content sections, what sharing the
 * page shares and the page's tracking data.
 */
@Serializable
public data class PageComponent(
    override val componentName: ComponentName = ComponentName.Page,
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
    @Serializable(with = LenientComponentListSerializer::class)
    public val featured: List<Component>? = null,
    public val shareInfo: ShareInfo? = null,
    public val metaData: MetaData? = null,
) : Component() {
    @Serializable
    public data class ShareInfo(
        public val title: String,
        public val url: String,
    )

    @Serializable
    public data class MetaData(
        public val pageNavPath: String,
        public val title: String,
    )
}
