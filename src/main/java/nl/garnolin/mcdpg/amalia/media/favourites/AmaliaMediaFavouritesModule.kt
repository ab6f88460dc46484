/*
 * Plugs the media favourites feature into the Amalia module system, supplying its Koin definitions
 * and the default dependency set, while install and registration do no work.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context

import dependencies.ModuleDependencies

import nl.garnolin.mcdpg.amalia.media.favourites.di.mediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The caller's settings lambda runs once, on a fresh builder, and the built settings go to the
 * superclass.
 */
class AmaliaMediaFavouritesModule(
    settingsBuilder: AmaliaMediaFavouritesSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaFavouritesSettings>(
    AmaliaMediaFavouritesSettings.Builder().apply(settingsBuilder).build(),
) {

    override fun provideKoinModules() = mediaFavouritesModules

    override fun requiredDependencies() = ModuleDependencies.defaults()

    override fun install(context: Context) {
        // Nothing to initialize here
    }

    override fun onRegistered() {}
}
