/*
 * Carries no options; the Builder only gives the module's constructor block a receiver, and build
 * returns a new empty instance.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerLegacyStateSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerLegacyStateSettings = AmaliaPlayerLegacyStateSettings()
    }
}
