/*
 * Module settings type with no fields. The DSL builder takes no options, and each build call
 * returns a new, empty instance.
 */
package nl.garnolin.mcdpg.amalia.monitoring

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaMonitoringSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        fun build(): AmaliaMonitoringSettings {
            return AmaliaMonitoringSettings()
        }
    }
}
