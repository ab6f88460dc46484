/*
 * Chooses a serializer for each JSON object of a destination page by reading the string in its
 * componentName field. The chosen subclass serializer then reads that same object, componentName
 * included. A name that is missing, JSON null, or not an exact, case-sensitive match of a
 * ComponentName entry falls through to UnknownComponentSerializer instead of failing. Lists that
 * use LenientComponentListSerializer call this once per element and drop any element whose
 * selection or decoding throws.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component.ComponentName
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ParagraphComponent

/**
 * Picks a component's class by its componentName; a name that no class stands for gives
 * UnknownComponent.
 */
internal object ComponentSerializer : JsonContentPolymorphicSerializer<Component>(Component::class) {
    /**
     * The polymorphic base calls this with the whole element before any field is decoded. For
     * example, {"componentName":"Tile"} matches ComponentName.Tile and returns
     * TileComponent.serializer(). {"componentName":"tile"} matches no entry, so it becomes
     * UnknownComponent.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Component> {
        // jsonObject throws IllegalArgumentException when the element is not an object, and
        // jsonPrimitive does the same when componentName is an object or array. contentOrNull
        // turns JSON null into null.
        val name = element.jsonObject["componentName"]?.jsonPrimitive?.contentOrNull
        // This when is an expression and must be exhaustive, so a new ComponentName entry will not
        // compile until it gets a branch here.
        return when (ComponentName.entries.firstOrNull { it.name == name }) {
            ComponentName.GridList -> GridListComponent.serializer()
            ComponentName.Hero -> HeroComponent.serializer()
            ComponentName.PodcastCarousel -> PodcastCarouselComponent.serializer()
            ComponentName.Section -> SectionComponent.serializer()
            ComponentName.Tile -> TileComponent.serializer()
            ComponentName.Page -> PageComponent.serializer()
            ComponentName.Carousel -> CarouselComponent.serializer()
            ComponentName.LoadableList -> LoadableListComponent.serializer()
            ComponentName.ContinueListening -> ContinueListeningComponent.serializer()
            ComponentName.Bookmarks -> BookmarksComponent.serializer()
            ComponentName.FavouritePodcasts -> FavouritePodcastsComponent.serializer()
            ComponentName.Paragraph -> ParagraphComponent.serializer()
            // An explicit Unknown sent by the server and an unmatched name are handled the same
            // way.
            ComponentName.Unknown, null -> UnknownComponentSerializer
        }
    }
}
