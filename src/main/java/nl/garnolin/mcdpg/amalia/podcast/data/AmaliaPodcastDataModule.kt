/*
 * Registers the podcast data layer as an AmaliaModule: the caller's lambda configures a fresh
 * settings Builder whose build() result goes to the base class, required modules come from
 * ModuleDependencies, and Koin modules come from getPodcastDataModules.
 */
package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.getPodcastDataModules
import org.koin.core.module.Module

/**
 * Podcast Data module.
 */
class AmaliaPodcastDataModule(
    settingsBuilder: AmaliaPodcastDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaPodcastDataSettings>(AmaliaPodcastDataSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * No-op, as is install below.
     */
    override fun onRegistered() {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return ModuleDependencies.requiredModules()
    }

    override fun provideKoinModules(): List<Module> {
        return getPodcastDataModules()
    }

    override fun install(context: Context) {}
}
