/*
 * Settings of the common data module; they hold nothing, so the builder only makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.common.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaCommonDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonDataSettings = AmaliaCommonDataSettings()
    }
}
