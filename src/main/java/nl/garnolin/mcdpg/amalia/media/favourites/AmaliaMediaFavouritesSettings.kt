/*
 * Settings of the favourites module: the builder takes no options, and each build call returns a
 * new, empty instance.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no fields.
 */
public class AmaliaMediaFavouritesSettings : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        public fun build(): AmaliaMediaFavouritesSettings = AmaliaMediaFavouritesSettings()
    }
}
