package di

import app.di.network.ApiServiceProvider
import app.network.services.SelriTiaPollingNetworkService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import selritia.SelriTiaRepository
import selritia.SelriTiaRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
class SelriTiaPollingModule {

    @Provides
    @Singleton
    fun provideSelriTiaPollingNetworkService(networkApi: ApiServiceProvider): SelriTiaPollingNetworkService {
        // Separate from SelriTiaNetworkService; it is built by createSelriTiaPollingApi.
        return networkApi.createSelriTiaPollingApi()
    }

    /**
     * Binds selritia.SelriTiaRepository. The dispatcher goes first, then the polling service.
     */
    @Singleton
    @Provides
    fun provideSelriTiaPollingRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        selriTiaNetworkService: SelriTiaPollingNetworkService
    ): SelriTiaRepository {
        return SelriTiaRepositoryImpl(dispatcher, selriTiaNetworkService)
    }
}
