/*
 * Hilt module installed in the singleton component that supplies app-wide objects: the database,
 * repositories, use cases, dispatchers, config sources and the paywall SDK. Several providers
 * return existing Kotlin objects or instances held by the application instead of building new
 * ones. Providers marked @Singleton run once per application component, and the rest run on every
 * injection.
 */
package di

import android.app.Application
import android.content.Context
import app.article2.ArticleDetailRepository
import app.article2.ArticleDetailUseCase
import app.article2.ArticleDetailRepositoryImpl
import app.article2.CommentsRepository
import app.article2.CommentsRepositoryImpl
import app.mibevan.MibeVanProvider
import app.di.network.ApiServiceProvider
import app.deeplink.DeeplinkUseCase
import app.dynamicconfig.ConfigValueSource
import feedback.FeedbackService
import app.push.tagpush.PushPermissionManager
import features.FeatureFlags
import remoteconfig.RemoteConfig
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.webview.CookieHelper
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import games.navigation.GameDeeplinkProvider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.authentication.AuthenticationService
import app.authentication.LogoutUseCase
import temptation.PaywallResolver

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        AppDatabase.getInstance(context)

    @Provides
    fun provideArticleRepositoryFactory(): ArticleDetailRepository {
        // Returns the ArticleDetailRepositoryImpl object itself, so every injection gets the same
        // instance even without @Singleton.
        return ArticleDetailRepositoryImpl
    }

    @Provides
    @Singleton
    fun provideArticleDetailViewModelDependencies(
        articleDetailRepository: ArticleDetailRepository,
        temptationPaywallResolver: PaywallResolver,
        commentsRepository: CommentsRepository
    ): ArticleDetailUseCase {
        // The arguments go in a different order from the parameters: resolver first, then the
        // article repository, then the comments repository.
        return ArticleDetailUseCase(
            temptationPaywallResolver,
            articleDetailRepository,
            commentsRepository
        )
    }

    @Provides
    fun provideAuthenticationService(@ApplicationContext context: Context): AuthenticationService {
        // The cast throws ClassCastException if the application class is not MainApplication; the
        // returned service is that application's config property.
        val mainApplication = context.applicationContext as MainApplication
        return mainApplication.config
    }

    @Provides
    @Singleton
    fun provideArticleCommentsUseCase(
        temptationPaywallResolver: PaywallResolver,
        authenticationService: AuthenticationService
    ): MibeVanProvider {
        // Receives the same singleton paywall resolver that ArticleDetailUseCase gets, along with
        // the authentication service.
        return MibeVanProvider(temptationPaywallResolver, authenticationService)
    }

    @Provides
    @Singleton
    fun provideCommentsRepository(@ApplicationContext context: Context): CommentsRepository {
        return CommentsRepositoryImpl(context)
    }

    @Provides
    @Singleton
    fun provideCookieHelper(@ApplicationContext context: Context): CookieHelper {
        return CookieHelper(context)
    }

    @Provides
    @Singleton
    fun provideDeeplinkUseCase(
        @ApplicationContext context: Context
    ): DeeplinkUseCase {
        return DeeplinkUseCase(context)
    }

    @Provides
    fun provideDynamicConfig(): ConfigValueSource {
        // Binds the DynamicConfigUtils object as the ConfigValueSource that the recommendation and
        // sync modules inject.
        return DynamicConfigUtils
    }

    /**
     * The bound type is inferred as GameDeeplinkProvider; it is given Dispatchers.Main and
     * Dispatchers.IO directly rather than the qualified dispatcher binding.
     */
    @Provides
    @Singleton
    fun provideDeeplinkHandler(
        deeplinkUseCase: DeeplinkUseCase
    ) = GameDeeplinkProvider(
        Dispatchers.Main,
        Dispatchers.IO,
        deeplinkUseCase
    )

    @Provides
    @BackgroundDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @Singleton
    fun provideAuthenticationStore(@ApplicationContext context: Context): LogoutUseCase {
        return LogoutUseCase(context)
    }

    @Provides
    fun provideAuthenticationHelper(): ApiServiceProvider {
        // Returns the ApiServiceProvider object that the network modules call to create their
        // service APIs.
        return ApiServiceProvider
    }

    @Provides
    fun provideOneTimeNetworkNotifier(
        @ApplicationContext
        context: Context,
    ): PushPermissionManager {
        return PushPermissionManager(context)
    }

    @Provides
    @RemoteConfigType
    fun provideRemoteConfig(): RemoteConfig {
        // Binds the FeatureFlags object under the @RemoteConfigType qualifier, so injectors must
        // carry that qualifier to receive it.
        return FeatureFlags
    }

    @Provides
    @Singleton
    fun provideTemptation(@ApplicationContext context: Context): Temptation {
        // The cast to Application relies on the @ApplicationContext context being the Application
        // object, and the SDK's getInstance supplies the instance.
        return Temptation.getInstance(
            TemptationInitBundle(
                context as Application,
                "https://paywall.api.example"
            )
        )
    }

    /**
     * One resolver is shared by ArticleDetailUseCase and MibeVanProvider.
     */
    @Provides
    @Singleton
    fun provideTemptationPaywallResolver(
        @ApplicationContext context: Context,
        authenticationService: AuthenticationService
    ): PaywallResolver {
        return PaywallResolver(context, authenticationService)
    }

    @Provides
    @Singleton
    fun provideCastRepository(@ApplicationContext context: Context): FeedbackService {
        // Builds FeedbackService once from the application context.
        return FeedbackService(context)
    }
}
