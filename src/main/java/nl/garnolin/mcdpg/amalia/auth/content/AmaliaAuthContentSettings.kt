/*
 * Settings of the auth content module; they hold nothing, so the builder only makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.auth.content

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaAuthContentSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaAuthContentSettings = AmaliaAuthContentSettings()
    }
}
