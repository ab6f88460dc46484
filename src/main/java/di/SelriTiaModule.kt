/*
 * Builds the SelriTia network service from ApiServiceProvider and then the local repository on top
 * of it with the background dispatcher, each once per application component.
 */
package di

import app.di.network.ApiServiceProvider
import app.selritia.SelriTiaLocalRepository
import app.selritia.SelriTiaLocalRepositoryImpl
import app.network.services.SelriTiaNetworkService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
class SelriTiaModule {

    @Provides
    @Singleton
    fun provideSelriTiaNetworkService(networkApi: ApiServiceProvider): SelriTiaNetworkService {
        // This app.network.services.SelriTiaNetworkService is a different type from
        // wl.SelriTiaNetworkService in SelriTiaPollingModule, so Dagger keeps the two bindings
        // apart.
        return networkApi.createSelriTiaApi()
    }

    /**
     * Binds app.selritia.SelriTiaLocalRepository. SelriTiaPollingModule binds the similarly named
     * selritia.SelriTiaRepository.
     */
    @Singleton
    @Provides
    fun provideSelriTiaRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        selriTiaNetworkService: SelriTiaNetworkService
    ): SelriTiaLocalRepository {
        // The constructor takes the dispatcher first and the network service second.
        return SelriTiaLocalRepositoryImpl(dispatcher, selriTiaNetworkService)
    }
}
