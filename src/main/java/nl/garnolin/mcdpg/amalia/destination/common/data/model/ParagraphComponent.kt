package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

/**
 * A block of text on a page.
 */
@Serializable
public data class ParagraphComponent(
    override val componentName: ComponentName = ComponentName.Paragraph,
    public val content: String = "",
) : Component()
