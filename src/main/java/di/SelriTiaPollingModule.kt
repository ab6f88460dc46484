/*
 * Provides the polling variant: createSelriTiaPollingApi yields a wl.SelriTiaNetworkService, which
 * selritia.SelriTiaRepository wraps with the background dispatcher. Because these types differ
 * from the ones in SelriTiaModule, both modules can be installed together without conflicting
 * bindings.
 */
package di

import app.di.network.ApiServiceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import selritia.SelriTiaRepository
import selritia.SelriTiaRepositoryImpl
import wl.SelriTiaNetworkService

@Module
@InstallIn(SingletonComponent::class)
class SelriTiaPollingModule {

    /**
     * As a singleton, this gives the repository and any other injector one shared polling API
     * instance.
     */
    @Provides
    @Singleton
    fun provideSelriTiaPollingNetworkService(networkApi: ApiServiceProvider): SelriTiaNetworkService {
        // The live blog service that createSelriTiaPollingApi builds.
        return networkApi.createSelriTiaPollingApi()
    }

    /**
     * Binds selritia.SelriTiaRepository. The dispatcher goes first, then the polling service.
     */
    @Singleton
    @Provides
    fun provideSelriTiaPollingRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        selriTiaNetworkService: SelriTiaNetworkService
    ): SelriTiaRepository {
        return SelriTiaRepositoryImpl(dispatcher, selriTiaNetworkService)
    }
}
