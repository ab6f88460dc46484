/*
 * Settings of the common activity module; they hold nothing, so the builder only makes an empty
 * instance.
 */
package nl.garnolin.mcdpg.amalia.common.activity

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaCommonActivitySettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonActivitySettings = AmaliaCommonActivitySettings()
    }
}
