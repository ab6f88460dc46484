/*
 * Settings for the util-kotlin module, with nothing to configure; they are built from an empty
 * builder.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaUtilKotlinSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Each call builds a new, empty settings object.
         */
        fun build(): AmaliaUtilKotlinSettings = AmaliaUtilKotlinSettings()
    }
}
