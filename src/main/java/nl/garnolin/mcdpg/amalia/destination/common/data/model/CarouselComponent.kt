package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * A horizontal row of tiles inside a section.
 */
@Serializable
public data class CarouselComponent(
    override val componentName: ComponentName = ComponentName.Carousel,
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
) : Component()
