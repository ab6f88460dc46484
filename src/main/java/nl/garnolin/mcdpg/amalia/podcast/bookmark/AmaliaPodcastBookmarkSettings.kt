/*
 * Supplies the bookmark module's settings; its DSL builder takes no options, and each build
 * returns a new empty settings object.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPodcastBookmarkSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPodcastBookmarkSettings = AmaliaPodcastBookmarkSettings()
    }
}
