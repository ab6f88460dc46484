/*
 * Serializable carousel component holding an optional title and a list of nested child components.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

@Serializable
public data class PodcastCarouselComponent(
    override val componentName: ComponentName,
    public val title: String? = null,
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
) : Component()
