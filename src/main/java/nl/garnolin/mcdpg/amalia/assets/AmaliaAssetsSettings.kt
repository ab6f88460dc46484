/*
 * Empty settings for the assets module: the builder takes no options, and build returns a new
 * instance each time.
 */
package nl.garnolin.mcdpg.amalia.assets

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaAssetsSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaAssetsSettings = AmaliaAssetsSettings()
    }
}
