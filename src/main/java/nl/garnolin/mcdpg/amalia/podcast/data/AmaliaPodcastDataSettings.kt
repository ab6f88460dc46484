/*
 * The podcast data module's settings type; its DSL builder takes no options, and each build()
 * returns a new instance.
 */
package nl.garnolin.mcdpg.amalia.podcast.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPodcastDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPodcastDataSettings = AmaliaPodcastDataSettings()
    }
}
