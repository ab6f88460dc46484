package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * The first page of a list whose further items load page by page.
 */
@Serializable
public data class LoadableListComponent(
    override val componentName: ComponentName = ComponentName.LoadableList,
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
) : Component()
