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

/**
 * Picks a component's class by its componentName; a name that no class stands for gives
 * UnknownComponent.
 */
internal object ComponentSerializer : JsonContentPolymorphicSerializer<Component>(Component::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Component> {
        val name = element.jsonObject["componentName"]?.jsonPrimitive?.contentOrNull
        return when (ComponentName.entries.firstOrNull { it.name == name }) {
            ComponentName.GridList -> GridListComponent.serializer()
            ComponentName.Hero -> HeroComponent.serializer()
            ComponentName.PodcastCarousel -> PodcastCarouselComponent.serializer()
            ComponentName.Section -> SectionComponent.serializer()
            ComponentName.Tile -> TileComponent.serializer()
            ComponentName.Unknown, null -> UnknownComponentSerializer
        }
    }
}
