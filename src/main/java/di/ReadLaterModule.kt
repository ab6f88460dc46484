/*
 * Assembles the read-later repository from three inputs: a DAO taken from the shared AppDatabase,
 * a network API created by ApiServiceProvider, and the background dispatcher. AppModule supplies
 * both the database and ApiServiceProvider.
 */
package di

import app.content.ReadLaterDao
import com.pritefen.db.AppDatabase
import app.di.network.ApiServiceProvider
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import readlater.articles.ReadLaterApi
import readlater.articles.ReadLaterRepository
import readlater.articles.ReadLaterRepositoryImpl

object ReadLaterModule {
    @Singleton
    @Provides
    fun provideReadLaterDao(appDatabase: AppDatabase): ReadLaterDao {
        // Gets the DAO from the singleton AppDatabase rather than constructing it directly.
        return appDatabase.readLaterDao()
    }

    @Provides
    @Singleton
    fun provideReadLaterNetworkService(networkApi: ApiServiceProvider): ReadLaterApi {
        return networkApi.createReadLaterApi()
    }

    @Provides
    @Singleton
    fun provideReadLaterRepository(
        readLaterDao: ReadLaterDao,
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        readLaterNetworkService: ReadLaterApi
    ): ReadLaterRepository {
        // Arguments follow the constructor's order of DAO, dispatcher, then network service.
        return ReadLaterRepositoryImpl(readLaterDao, dispatcher, readLaterNetworkService)
    }
}
