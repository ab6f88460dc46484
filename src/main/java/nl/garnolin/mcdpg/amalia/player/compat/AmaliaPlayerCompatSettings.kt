/*
 * Carries no options; the Builder only gives the module's constructor block a receiver, and build
 * returns an empty instance.
 */
package nl.garnolin.mcdpg.amalia.player.compat

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerCompatSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerCompatSettings = AmaliaPlayerCompatSettings()
    }
}
