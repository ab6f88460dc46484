package nl.garnolin.mcdpg.amalia.video.data.di

import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import nl.garnolin.mcdpg.amalia.video.modern.data.api.VideoApi
import org.koin.core.module.Module
import org.koin.dsl.module

private val repositoryModule = module {
    // The video platform's API is the modern video data module's.
    factory { RecommendationsRepository(get<VideoApi>()) }
}

val videoDataModules: List<Module> = listOf(repositoryModule)
