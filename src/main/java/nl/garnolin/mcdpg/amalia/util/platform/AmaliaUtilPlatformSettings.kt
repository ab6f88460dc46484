/*
 * Settings for the platform utility module, with nothing to configure; they are built from an
 * empty builder.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaUtilPlatformSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Each call builds a new, empty settings object.
         */
        public fun build(): AmaliaUtilPlatformSettings = AmaliaUtilPlatformSettings()
    }
}
