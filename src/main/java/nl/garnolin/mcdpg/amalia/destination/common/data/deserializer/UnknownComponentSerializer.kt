/*
 * Acts as the serializer for components whose componentName is unknown or absent. With a JSON
 * decoder it reads the whole current element and discards it, so the decoder ends up past that
 * object. Every call returns the UnknownComponent object.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

import nl.garnolin.mcdpg.amalia.destination.common.data.model.UnknownComponent

/**
 * Reads any component that the app does not know (its content is skipped) as UnknownComponent.
 */
internal object UnknownComponentSerializer : KSerializer<UnknownComponent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("UnknownComponent")

    override fun deserialize(decoder: Decoder): UnknownComponent {
        (decoder as? JsonDecoder)?.decodeJsonElement()
        return UnknownComponent
    }

    /**
     * With a JSON encoder it writes {}. Read back through ComponentSerializer, that object has no
     * componentName, so it decodes to UnknownComponent again.
     */
    override fun serialize(encoder: Encoder, value: UnknownComponent) {
        (encoder as? kotlinx.serialization.json.JsonEncoder)?.encodeJsonElement(JsonObject(emptyMap()))
    }
}
