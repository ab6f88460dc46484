package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

internal class JsPgsdkJsonSerialFormatFactory {
    /**
     * The Json of the events to and from the game page, with "action" as class discriminator.
     */
    fun getPolymorphicJson(): Json = Json(builderAction = PolymorphicJsonConfiguration)
}
