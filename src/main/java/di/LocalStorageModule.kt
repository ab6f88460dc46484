/*
 * Creates the SyncLocalStorage that SyncModule passes to SyncRepositoryImpl.
 */
package di

import app.sync.SyncLocalStorage
import dagger.Provides
import javax.inject.Singleton

object LocalStorageModule {
    @Provides
    @Singleton
    fun provideLocalStorage(): SyncLocalStorage {
        return SyncLocalStorage()
    }
}
