package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * The place of the user's favourite series on a page; the app fills it from its own favourites, the teaser tiles stand in while there are none.
 */
@Serializable
public data class FavouritePodcastsComponent(
    override val componentName: ComponentName = ComponentName.FavouritePodcasts,
    public val title: String = "",
    @Serializable(with = LenientComponentListSerializer::class)
    public val content: List<Component> = listOf(),
) : Component()
