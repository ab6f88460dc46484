package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.ComponentSerializer

/**
 * A block of a destination page as the server sends it; its componentName says which kind it is
 * (see ComponentSerializer).
 */
@Serializable(with = ComponentSerializer::class)
public sealed class Component {
    public abstract val componentName: ComponentName

    @Serializable
    public enum class ComponentName {
        GridList,
        Hero,
        PodcastCarousel,
        Section,
        Tile,
        Unknown,
        Page,
        Carousel,
        LoadableList,
        ContinueListening,
        Bookmarks,
        FavouritePodcasts,
        Paragraph,
    }
}
