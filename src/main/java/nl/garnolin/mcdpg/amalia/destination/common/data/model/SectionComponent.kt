/*
 * Serializable section component that groups nested child components under an optional title,
 * subtitle and link. Because it is itself a Component, sections can sit inside other component
 * lists.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link

@Serializable
public data class SectionComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
    public val link: Link? = null,
    public val subTitle: String? = null,
    public val title: String? = null,
) : Component()
