/*
 * Wires synchronisation: ApiServiceProvider creates the sync API, which the repository combines
 * with the background dispatcher and the SyncLocalStorage from LocalStorageModule. A separate
 * SyncStore is built from the context, the dispatcher, the dynamic config and the authentication
 * service.
 */
package di

import android.content.Context
import app.di.network.ApiServiceProvider
import app.authentication.AuthenticationService
import app.dynamicconfig.ConfigValueSource
import app.network.services.SyncNetworkService
import app.sync.SyncLocalStorage
import app.sync.SyncRepository
import app.sync.SyncRepositoryImpl
import app.sync.SyncStore
import app.sync.SyncStoreImpl
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

class SyncModule {

    @Provides
    @Singleton
    fun provideSyncRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        networkService: SyncNetworkService,
        localStorage: SyncLocalStorage
    ): SyncRepository {
        // The constructor takes the network service, then the dispatcher, then local storage,
        // which differs from the provider's parameter order.
        return SyncRepositoryImpl(networkService, dispatcher, localStorage)
    }

    @Provides
    @Singleton
    fun provideNetworkService(networkApi: ApiServiceProvider): SyncNetworkService {
        // As a singleton, the repository and any other consumer share one sync API instance.
        return networkApi.createSyncApi()
    }

    @Provides
    @Singleton
    fun provideSyncStore(
        @ApplicationContext context: Context,
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: ConfigValueSource,
        authenticationService: AuthenticationService
    ): SyncStore {
        // Takes the same four inputs, in the same order, as RecommendationRequestBuilderImpl in
        // RecommendationServiceModule.
        return SyncStoreImpl(
            context,
            dispatcher,
            dynamicConfig,
            authenticationService
        )
    }
}
