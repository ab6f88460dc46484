/*
 * Supplies the video module's settings; its DSL builder takes no options, and each build returns a
 * new empty settings object.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
class AmaliaPlayerModernVideoSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPlayerModernVideoSettings = AmaliaPlayerModernVideoSettings()
    }
}
