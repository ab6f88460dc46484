/*
 * Decodes a component list one element at a time, so one malformed or unsupported element is
 * dropped while the rest of the list survives. Each element goes through the decoder's own Json
 * instance with Component's serializer. Encoding writes the list unchanged with the strict list
 * serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component

/**
 * A list of components in which an element that cannot be read is left out instead of failing
 * the whole page.
 */
internal object LenientComponentListSerializer : KSerializer<List<Component>> {
    private val listSerializer = ListSerializer(Component.serializer())

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<Component> {
        // A decoder that is not JSON has no element tree to walk, so the strict list serializer
        // reads it and one bad element fails the whole list.
        val jsonDecoder = decoder as? JsonDecoder ?: return listSerializer.deserialize(decoder)
        // A value that is not an array, such as an object, a string or JSON null, yields an empty
        // list rather than an error.
        val array = jsonDecoder.decodeJsonElement() as? JsonArray ?: return emptyList()
        // For example, [hero, 42, tile] gives [hero, tile]: 42 is not an object, so its lookup
        // throws IllegalArgumentException and is skipped. Exceptions of any other type propagate.
        return array.mapNotNull { element ->
            try {
                jsonDecoder.json.decodeFromJsonElement(Component.serializer(), element)
            } catch (e: SerializationException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun serialize(encoder: Encoder, value: List<Component>) {
        listSerializer.serialize(encoder, value)
    }
}
