package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPodcastBookmarkModule> {
        get<AmaliaModuleRegistry>().get(AmaliaPodcastBookmarkModule::class)
            ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
    }
    factory<AmaliaPodcastBookmarkSettings> { get<AmaliaPodcastBookmarkModule>().settings }
}

fun getMediaDataModules(): List<Module> = listOf(amaliaModule)
