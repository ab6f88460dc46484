/*
 * Koin bindings for bookmarks: the registered module and its settings, a Room database with its
 * two DAOs, and the mapper, tracker and providers built on them. AmaliaPodcastBookmarkProvider
 * reads and writes through the DAOs and fetches episodes through the episode repository.
 * MCDPGPodcastBookmarkProvider wraps that shared provider and reports changes through the tracker.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import androidx.room.Room
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Looking this up before the module is registered in AmaliaModuleRegistry throws an
    // IllegalStateException, raised by error().
    single<AmaliaPodcastBookmarkModule> {
        get<AmaliaModuleRegistry>().get(AmaliaPodcastBookmarkModule::class)
            ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
    }
    // A factory, so each injection reads the settings again from the one registered module.
    factory<AmaliaPodcastBookmarkSettings> { get<AmaliaPodcastBookmarkModule>().settings }
}

private val databaseModule = module {
    // A single, so one database is opened for the whole Koin context and both DAOs below come from
    // it.
    single<PodcastBookmarkDatabase> {
        Room.databaseBuilder(androidContext(), PodcastBookmarkDatabase::class.java, PodcastBookmarkDatabase.NAME).build()
    }
    factory { get<PodcastBookmarkDatabase>().coreDao() }
    factory { get<PodcastBookmarkDatabase>().metaDao() }
}

private val providerModule = module {
    factory { PodcastBookmarkMapper() }
    // The dispatcher is the unqualified MCDPGTrackingDispatcher binding.
    factory { PodcastBookmarkInteractionTracker(dispatcher = get()) }
    // A single, so every screen shares one bookmark list.
    single {
        // bookmarkCoreDao and bookmarkMetaDao resolve to the two DAO factories of databaseModule.
        AmaliaPodcastBookmarkProvider(
            podcastEpisodeRepository = get(),
            bookmarkCoreDao = get(),
            bookmarkMetaDao = get(),
            bookmarkMapper = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
    single {
        MCDPGPodcastBookmarkProvider(
            messageHandler = get(),
            amaliaPodcastBookmarkProvider = get(),
            podcastBookmarkInteractionTracker = get(),
        )
    }
}

/**
 * providerModule needs the DAOs from databaseModule, so these lists are meant to be loaded
 * together.
 */
fun getMediaDataModules(): List<Module> = listOf(amaliaModule, databaseModule, providerModule)
