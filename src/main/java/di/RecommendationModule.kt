/*
 * Provides the recommendation repository, which runs on the background dispatcher, and the use
 * case that wraps it. Both are singletons, so the use case gets the same repository as any other
 * injector.
 */
package di

import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import recommendation.RecommendationRepository
import recommendation.RecommendationRepositoryImpl
import recommendation.RecommendationUseCase

object RecommendationModule {
    @Singleton
    @Provides
    fun provideRecommendationRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher
    ): RecommendationRepository = RecommendationRepositoryImpl(dispatcher)

    @Singleton
    @Provides
    fun provideRecommendationUseCase(
        recommendationRepository: RecommendationRepository,
    ): RecommendationUseCase = RecommendationUseCase(recommendationRepository)
}
