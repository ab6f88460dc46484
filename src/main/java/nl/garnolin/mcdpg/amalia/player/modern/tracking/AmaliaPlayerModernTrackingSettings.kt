/*
 * Supplies the tracking module's settings; its DSL builder takes no options, and each build
 * returns a new empty settings object.
 */
package nl.garnolin.mcdpg.amalia.player.modern.tracking

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerModernTrackingSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerModernTrackingSettings = AmaliaPlayerModernTrackingSettings()
    }
}
