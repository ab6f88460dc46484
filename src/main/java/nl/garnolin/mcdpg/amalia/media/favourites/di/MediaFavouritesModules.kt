/*
 * Koin bindings for the favourites feature: the registered module and its settings, one shared
 * database, and the DAO and use cases built from it.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Resolved lazily on first use; if no AmaliaMediaFavouritesModule is registered,
        // resolution throws with the class in the message.
        get<AmaliaModuleRegistry>().get(AmaliaMediaFavouritesModule::class)
            ?: error("No module registered for ${AmaliaMediaFavouritesModule::class}")
    }
    factory<AmaliaMediaFavouritesSettings> { get<AmaliaMediaFavouritesModule>().settings }
}

private val dataModule = module {
    // single keeps one database instance per Koin container; the DAO factory below still returns
    // the same DAO, because favouriteDao caches it.
    single<FavouritesDatabase> { FavouritesDatabase.create(androidContext()) }
    factory<FavouriteDao> { get<FavouritesDatabase>().favouriteDao() }
    factory { GetFavouriteStateUseCase(get()) }
    factory { SaveFavouriteUseCase(get()) }
    factory { DeleteFavouriteUseCase(get()) }
}

internal val mediaFavouritesModules: List<Module> = listOf(amaliaModule, dataModule)
