/*
 * Settings of the auth core module; they hold nothing, so the builder only makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaAuthCoreSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaAuthCoreSettings = AmaliaAuthCoreSettings()
    }
}
