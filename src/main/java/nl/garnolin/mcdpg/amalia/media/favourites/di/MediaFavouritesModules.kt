package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        get<AmaliaModuleRegistry>().get(AmaliaMediaFavouritesModule::class)
            ?: error("No module registered for ${AmaliaMediaFavouritesModule::class}")
    }
    factory<AmaliaMediaFavouritesSettings> { get<AmaliaMediaFavouritesModule>().settings }
}

internal val mediaFavouritesModules: List<Module> = listOf(amaliaModule)
