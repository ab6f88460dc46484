/*
 * Has no options; the Builder gives the module's constructor block a receiver, and build returns a
 * new empty instance.
 */
package nl.garnolin.mcdpg.amalia.persistence

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaPersistenceSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaPersistenceSettings = AmaliaPersistenceSettings()
    }
}
