/*
 * Holds no options; the Builder only gives the module's constructor block a DSL receiver, and
 * build returns a new empty instance.
 */
package nl.garnolin.mcdpg.amalia.one.time

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaOneTimeSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaOneTimeSettings = AmaliaOneTimeSettings()
    }
}
