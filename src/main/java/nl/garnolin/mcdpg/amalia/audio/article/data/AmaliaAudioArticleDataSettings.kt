/*
 * Empty settings for the audio article data module; the DSL builder has nothing to set, so build
 * just makes a new instance.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaAudioArticleDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaAudioArticleDataSettings = AmaliaAudioArticleDataSettings()
    }
}
