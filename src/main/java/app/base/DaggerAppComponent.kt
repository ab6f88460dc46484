package app.base

import android.content.Context
import app.authentication.AuthenticationService
import app.deeplink.DeeplinkUseCase
import app.mibevan.MibeVanProvider
import app.mibevan.PushSubscriptionProvider
import app.push.tagpush.PushPermissionManager
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import di.TagPushModule
import feedback.FeedbackService
import games.navigation.GameDeeplinkProvider
import kotlinx.coroutines.Dispatchers
import modules.ContextModule
import temptation.PaywallResolver

/**
 * The application component, written out as Dagger generates it from the Hilt modules:
 * BaseApplication builds it with the application as its context module, and injectOnce fills
 * MainApplication's fields through ApplicationFieldSetter. The bindings are those of
 * di.TagPushModule and, while di.AppModule is left out, the same bodies as AppModule's provide
 * methods. A singleton binding is made once per component, the others on each use.
 */
class DaggerAppComponent private constructor() {

    class Builder internal constructor() {
        private var contextModule: ContextModule? = null

        fun contextModule(contextModule: ContextModule): Builder = apply {
            this.contextModule = Preconditions.checkNotNull(contextModule)
        }

        fun build(): FragmentComponent {
            Preconditions.checkBuilderRequirement(contextModule, ContextModule::class.java)
            return AppComponentImpl(contextModule!!)
        }
    }

    private class AppComponentImpl(contextModule: ContextModule) : FragmentComponent() {

        private val context: Context = contextModule.provideContext()

        // AppModule.provideDatabase
        private val appDatabase = singleton { AppDatabase.getInstance(context) }

        // AppModule.provideTemptationPaywallResolver
        private val paywallResolver = singleton { PaywallResolver(context, authenticationService()) }

        // AppModule.provideArticleCommentsUseCase
        private val mibeVanProvider = singleton { MibeVanProvider(paywallResolver.get(), authenticationService()) }

        // AppModule.provideDeeplinkUseCase
        private val deeplinkUseCase = singleton { DeeplinkUseCase(context) }

        // AppModule.provideDeeplinkHandler
        private val gameDeeplinkProvider = singleton {
            GameDeeplinkProvider(Dispatchers.Main, Dispatchers.IO, deeplinkUseCase.get())
        }

        // AppModule.provideCastRepository
        private val feedbackService = singleton { FeedbackService(context) }

        private val tagPushDao = singleton { TagPushModule.provideTagPushDao(appDatabase.get()) }

        private val tagPushRepository = singleton { TagPushModule.provideTagPushRepository(context, tagPushDao.get()) }

        private val tagPushNamespaceMapper = singleton { TagPushModule.provideTagPushNamespaceMapper() }

        private val tagPushUseCase = singleton {
            TagPushModule.provideTagPushManager(tagPushRepository.get(), tagPushNamespaceMapper.get(), pushPermissionManager())
        }

        private val pushSubscriptionProvider: Provider<PushSubscriptionProvider> =
            singleton { TagPushModule.provideTagPushUseCase(tagPushUseCase.get()) }

        // AppModule.provideAuthenticationService: unscoped, the application's config.
        private fun authenticationService(): AuthenticationService =
            (context.applicationContext as MainApplication).config

        // AppModule.provideOneTimeNetworkNotifier: unscoped.
        private fun pushPermissionManager() = PushPermissionManager(context)

        override fun inject(application: MainApplication) {
            ApplicationFieldSetter.setConfig(application, mibeVanProvider.get())
            ApplicationFieldSetter.setLogger(application, pushSubscriptionProvider.get())
            ApplicationFieldSetter.setRepository(application, gameDeeplinkProvider.get())
            ApplicationFieldSetter.setRouter(application, feedbackService.get())
        }

        // No module binds the flag, so the fix stays on.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
            throw UnsupportedOperationException("no activity component in the build yet (app.base.ActivityComponent is left out)")

        override fun serviceComponentBuilder(): ServiceComponentBuilder =
            throw UnsupportedOperationException("no service component in the build yet (app.base.ModuleComponent is left out)")

        private fun <T : Any> singleton(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
