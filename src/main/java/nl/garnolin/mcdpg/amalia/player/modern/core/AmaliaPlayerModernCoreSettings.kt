/*
 * Settings of the core module: the builder takes no options, and build returns a new empty
 * instance on each call.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerModernCoreSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerModernCoreSettings = AmaliaPlayerModernCoreSettings()
    }
}
