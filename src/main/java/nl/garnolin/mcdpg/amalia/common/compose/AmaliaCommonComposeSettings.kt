/*
 * Settings of the common Compose module; they hold nothing, so the builder only makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaCommonComposeSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonComposeSettings = AmaliaCommonComposeSettings()
    }
}
