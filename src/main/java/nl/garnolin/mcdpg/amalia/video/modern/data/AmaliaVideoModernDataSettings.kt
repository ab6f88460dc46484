/*
 * Modern video data settings carry no fields. Any settings lambda has nothing to set, and build
 * returns a new empty instance.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaVideoModernDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaVideoModernDataSettings = AmaliaVideoModernDataSettings()
    }
}
