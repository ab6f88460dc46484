/*
 * Singleton Component carrying ComponentName.Unknown, serialized and deserialized by
 * UnknownComponentSerializer.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.UnknownComponentSerializer

@Serializable(with = UnknownComponentSerializer::class)
public object UnknownComponent : Component() {
    /**
     * This is a constant, so every use of this object reports Unknown.
     */
    override val componentName: ComponentName = ComponentName.Unknown
}
