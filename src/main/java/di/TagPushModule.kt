/*
 * Builds the tag-push chain: the DAO from the shared database and the application context feed the
 * repository, and the use case combines that repository with the namespace mapper and the push
 * permission manager. PushSubscriptionProvider then wraps the use case. Every provider here is a
 * singleton.
 */
package di

import android.content.Context
import app.mibevan.PushSubscriptionProvider
import app.content.TagPushDao
import app.push.tagpush.PushPermissionManager
import app.push.tagpush2.TagPushNamespaceMapper
import app.push.tagpush2.TagPushRepository
import app.push.tagpush2.TagPushRepositoryImpl
import app.push.tagpush2.TagPushUseCase
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TagPushModule {

    @Provides
    @Singleton
    fun provideTagPushUseCase(tagPushUseCase: TagPushUseCase): PushSubscriptionProvider {
        // Takes the TagPushUseCase built by provideTagPushManager below, so it shares that
        // singleton instance.
        return PushSubscriptionProvider(tagPushUseCase)
    }

    @Provides
    @Singleton
    fun provideTagPushDao(appDatabase: AppDatabase): TagPushDao {
        return appDatabase.tagPushDao()
    }

    @Provides
    @Singleton
    fun provideTagPushNamespaceMapper(): TagPushNamespaceMapper {
        return TagPushNamespaceMapper()
    }

    @Provides
    @Singleton
    fun provideTagPushRepository(
        @ApplicationContext context: Context,
        tagPushDao: TagPushDao
    ) :
            TagPushRepository {
        // The DAO is passed first and the context second, the reverse of the parameter order.
        return TagPushRepositoryImpl(tagPushDao, context)
    }

    @Provides
    @Singleton
    fun provideTagPushManager(
        tagPushRepository: TagPushRepository,
        tagPushNamespaceMapper: TagPushNamespaceMapper,
        pushPermissionManager: PushPermissionManager
    ) :
            TagPushUseCase {
        // PushPermissionManager comes from AppModule without a scope, but because this use case is
        // a singleton it keeps the one instance it received.
        return TagPushUseCase(tagPushRepository, tagPushNamespaceMapper, pushPermissionManager)
    }

}
