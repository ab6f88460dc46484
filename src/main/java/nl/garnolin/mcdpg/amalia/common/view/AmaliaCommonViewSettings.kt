/*
 * Settings of the common view module. The DSL builder has nothing to set, and each build call
 * returns a new empty instance.
 */
package nl.garnolin.mcdpg.amalia.common.view

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaCommonViewSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaCommonViewSettings = AmaliaCommonViewSettings()
    }
}
