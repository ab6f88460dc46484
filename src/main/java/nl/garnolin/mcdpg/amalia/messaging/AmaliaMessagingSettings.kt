/*
 * Settings of the messaging module; the handler is a constructor argument of the builder, so no
 * settings can be built without one.
 */
package nl.garnolin.mcdpg.amalia.messaging

import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries the host app's handler of the SDK's messages.
 */
public class AmaliaMessagingSettings(
    public val messageHandler: MCDPGPlatformMessageHandler,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(private val messageHandler: MCDPGPlatformMessageHandler) {
        /**
         * Returns new settings wrapping the same handler on each call.
         */
        public fun build(): AmaliaMessagingSettings = AmaliaMessagingSettings(messageHandler)
    }
}
