/*
 * Settings of the modern ad module, which hold nothing.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerModernAdSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Each call returns a new, empty settings object.
         */
        fun build(): AmaliaPlayerModernAdSettings = AmaliaPlayerModernAdSettings()
    }
}
