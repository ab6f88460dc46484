/*
 * Settings for the tracking module, with nothing to configure. The builder lets the module take a
 * builder block like the other modules do.
 */
package nl.garnolin.mcdpg.amalia.tracking

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaTrackingSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Each call builds a new, empty settings object.
         */
        fun build(): AmaliaTrackingSettings = AmaliaTrackingSettings()
    }
}
