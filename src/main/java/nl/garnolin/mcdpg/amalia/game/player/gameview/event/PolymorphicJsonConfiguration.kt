package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonBuilder

// Json configuration for polymorphic game events, using "action" as class discriminator
internal object PolymorphicJsonConfiguration : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            // Must match the "action" key that FlattenedActionDataSerializable writes.
            classDiscriminator = "action"
            coerceInputValues = true
            // Extra fields sent by the game do not fail decoding.
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }
    }
}
