/*
 * Models a serializable grid-list component that holds child components, with its name defaulting
 * to GridList.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * Fields absent from the input take the defaults below, so a missing content list decodes as
 * empty.
 */
@Serializable
public data class GridListComponent(
    override val componentName: Component.ComponentName = Component.ComponentName.GridList,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()
