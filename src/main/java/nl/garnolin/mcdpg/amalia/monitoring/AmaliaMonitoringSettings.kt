package nl.garnolin.mcdpg.amalia.monitoring

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * Carries no fields, so every built instance is equivalent.
 */
class AmaliaMonitoringSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        fun build(): AmaliaMonitoringSettings {
            return AmaliaMonitoringSettings()
        }
    }
}
