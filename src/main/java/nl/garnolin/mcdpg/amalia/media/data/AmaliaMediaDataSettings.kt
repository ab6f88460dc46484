/*
 * Gives the media data module a settings object with no values; Builder is the receiver of the
 * module's builder block.
 */
package nl.garnolin.mcdpg.amalia.media.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaMediaDataSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaMediaDataSettings = AmaliaMediaDataSettings()
    }
}
