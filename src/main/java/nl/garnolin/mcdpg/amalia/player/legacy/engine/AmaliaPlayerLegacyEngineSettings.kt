package nl.garnolin.mcdpg.amalia.player.legacy.engine

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerLegacyEngineSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerLegacyEngineSettings = AmaliaPlayerLegacyEngineSettings()
    }
}
