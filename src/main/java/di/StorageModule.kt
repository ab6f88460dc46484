/*
 * Supplies settings and storage helpers: a refresh policy read from remote config, a nav bar
 * notification service backed by a DAO from the shared database, a rating prompter over the
 * default shared preferences, and theming and timestamp helpers. Every provider here is a
 * singleton.
 */
package di

import android.content.Context
import androidx.preference.PreferenceManager
import app.content.EntityDao
import app.formatting.TimestampFormatter
import do_.navbar.NavBarNotificationsService
import app.rating.RatingPrompter
import app.remoteconfig.RemoteConfig
import app.settings.RefreshPolicy
import app.theme.ThemingRepository
import app.theme.ThemingRepositoryImpl
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StorageModule {

    /**
     * Reads MINUTES_UNTIL_HARD_REFRESH through getLong, passing 120L, parsed from the string
     * "120", as the second argument.
     */
    @Provides
    @Singleton
    internal fun provideRefreshPolicy(@RemoteConfigType remoteConfig: RemoteConfig): RefreshPolicy =
        RefreshPolicy(
            hardRefreshMinutes = remoteConfig.getLong(
                "MINUTES_UNTIL_HARD_REFRESH",
                "120".toLong()
            )
        )

    @Provides
    @Singleton
    fun provideNavBarNotificationRepository(navBarNotificationHistoryDao: EntityDao): NavBarNotificationsService {
        // The DAO comes from the provider declared just below; Dagger resolves dependencies by
        // type, not by declaration order.
        return NavBarNotificationsService(navBarNotificationHistoryDao)
    }

    @Provides
    @Singleton
    fun provideNavBarNotificationHistoryDao(appDatabase: AppDatabase): EntityDao {
        return appDatabase.navBarNotificationHistoryDao()
    }

    @Singleton
    @Provides
    fun provideSettingsStore(@ApplicationContext context: Context): RatingPrompter {
        // Uses the app's default SharedPreferences file, so the prompter shares storage with any
        // other reader of the default preferences.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return RatingPrompter(sharedPreferences)
    }

    @Singleton
    @Provides
    fun provideSessionStore(): ThemingRepository = ThemingRepositoryImpl()

    @Singleton
    @Provides
    fun provideUserStore(): TimestampFormatter = TimestampFormatter()
}
