/*
 * Provides the region DAO from the shared AppDatabase and the region repository that wraps it with
 * the background dispatcher, and both are singletons.
 */
package di

import app.content.RegionDao
import app.region.RegionRepository
import app.region.RegionRepositoryImpl
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object RegionModule {

    @Singleton
    @Provides
    fun provideRegionDao(appDatabase: AppDatabase): RegionDao {
        return appDatabase.regionDao()
    }

    @Provides
    @Singleton
    fun provideRegionRepository(
        @BackgroundDispatcher dispatcher: CoroutineDispatcher,
        regionDao: RegionDao
    ): RegionRepository {
        // The DAO is passed first and the dispatcher second, the reverse of the provider's
        // parameter order.
        return RegionRepositoryImpl(
            regionDao,
            dispatcher
        )
    }
}
