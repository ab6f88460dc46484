/*
 * Creates the game network API from ApiServiceProvider and wraps it, together with the background
 * dispatcher, in the GameRepository that GameViewModel reads. Both are singletons, so a single API
 * instance backs the repository.
 */
package di

import app.di.network.ApiServiceProvider
import app.network.services.GameNetworkService
import article.games.GameRepository
import article.games.GameRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
class GameModule {

    @Provides
    @Singleton
    fun provideGameNetworkService(networkApi: ApiServiceProvider): GameNetworkService {
        return networkApi.createGameApi()
    }

    @Singleton
    @Provides
    fun provideGameRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        gameNetworkService: GameNetworkService
    ): GameRepository {
        // The constructor takes the dispatcher first and the network service second.
        return GameRepositoryImpl(dispatcher, gameNetworkService)
    }
}
