/*
 * Holds the host app's push subscription provider. The builder takes the provider as a constructor
 * argument, so settings cannot be built without one.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

/**
 * Carries the host app's push subscription provider.
 */
public class AmaliaPushProviderSettings(
    public val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider) {
        /**
         * Passes the provider through unchanged.
         */
        public fun build(): AmaliaPushProviderSettings = AmaliaPushProviderSettings(pushSubscriptionProvider)
    }
}
