/*
 * Holds no options; the Builder only gives the module's constructor block a DSL receiver, and
 * build returns a new empty instance.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerLegacyMediasourceSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerLegacyMediasourceSettings = AmaliaPlayerLegacyMediasourceSettings()
    }
}
