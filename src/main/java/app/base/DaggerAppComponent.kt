/*
 * Assembles the application's object graph by hand. Builder takes a ContextModule and creates one
 * AppComponentImpl, which keeps its shared bindings as providers that create their value on the
 * first get() and then reuse it, and the rest as functions that call a provide method each time.
 * Every child builder (retained, activity, fragment, view model and service) receives that same
 * AppComponentImpl, checks that its own input was given and builds a component that reads from it.
 * View models come from Hilt's factory, which pairs a key map with ViewModelBuilder, whose
 * component maps each class to a constructor call.
 */
package app.base

import app.inject.settings.SettingsFragmentInjector
import app.inject.settings.DarkModeEntryPoint
import app.inject.settings.DarkModeInjector
import com.pritefen.settings.DarkModeDialogFragment
import com.pritefen.mijnomgeving.MijnOmgevingFragment
import webviewbase.MijnOmgevingInjector
import app.authentication.LogoutUseCase
import com.pritefen.settings.dynamic.view.ZalbeNorFragment
import settings.dynamic.compose.SettingsInjector
import settings.dynamic.compose.SettingsPresenterInjector
import zalbenor.ZalbeNorViewModel
import di.AppModule
import di.ReadLaterModule
import di.RecommendationModule
import di.RecommendationServiceModule
import di.RegionModule
import features.FeatureFlags
import readlater.articles.ReadLaterViewModel
import telvibex.TelviBexUseCase
import telvibex.TelviBexViewModel
import app.teasers.recap.RecapViewModel
import formatting.TimestampFormatter
import app.podcast.bookmarks.PodcastsBookmarksViewModel
import com.pritefen.readlater.MyListFragment
import mylist.MyListInjector
import android.app.Activity
import android.app.Service
import android.content.Context
import androidx.lifecycle.ViewModel
import app.article2.ArticleFieldInjector
import app.collections.CollectionsEntryPoint
import app.collections.CollectionsFragmentEntryPoint
import app.collections.CollectionsFragmentInjector
import app.collections.CollectionsInjector
import com.pritefen.article.collections.CollectionsArticleViewerDialog
import com.pritefen.article.collections.CollectionsFragment
import app.article2.ArticleInjector
import app.article2.ArticleViewModel
import app.authentication.AuthenticationService
import app.inject.settings.AppInfoEntryPoint
import app.inject.settings.AppInfoInjector
import app.inject.settings.SettingsActivityEntryPoint
import app.inject.settings.SettingsFragmentEntryPoint
import app.main.MainViewModel
import app.region.RegionViewModel
import app.mibevan.PushSubscriptionProvider
import app.rating.RatingPrompter
import app.refresh.AppRefreshHandler
import app.theme.ThemingRepository
import app.theme.ThemingRepositoryImpl
import androidx.preference.PreferenceManager
import com.pritefen.MainActivity
import com.pritefen.bralavio.BralaVioViewModel
import com.pritefen.MainApplication
import com.pritefen.article.ArticleDetailNativeFragment
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.region.onboarding.RegionOnBoardingFragment
import com.pritefen.notifications.PushNotificationService
import com.pritefen.section.SectionFragment
import com.pritefen.settings.AppInfoFragment
import com.pritefen.settings.SettingsActivity
import com.pritefen.settings.SettingsFragment
import com.pritefen.push.PushChannelViewModel
import app.push.tagpush.PushChannelsLocalStorage
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent as HiltFragmentComponent
import dagger.hilt.android.components.ServiceComponent as HiltServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import di.TagPushModule
import recommendation.RecommendationViewModel
import selritia.SelriTiaRepositoryImpl
import selritia.SelriTiaUseCase
import selritia.SelriTiaViewModel
import do_.navbar.NavBarNotificationsService
import com.pritefen.feedback.FeedbackFragment
import com.pritefen.feedback.FeedbackInjector
import generated.ComponentMarker
import javax.inject.Provider as ViewModelProvider
import kotlinx.coroutines.Dispatchers
import modules.ContextModule
import section.SectionInjector
import api.SuperMenuApi
import app.di.network.ApiServiceProvider
import repository.SuperMenuRepository
import supermenu2.SuperMenuFlowSource
import supermenu2.SuperMenuViewModel
import welcome.WelcomeInjector
import viewmodel.ViewModelFactories
import di.VideoPlaylistModule
import video.playlist.VideoPlayListViewModel
import zensavia.PushServiceHelperInjector
import zensavia.PushServiceInjector

/**
 * The application component, written out as Dagger generates it from the Hilt modules:
 * BaseApplication builds it with the application as its context module, and injectOnce fills
 * MainApplication's fields through ApplicationFieldSetter. The bindings are those of
 * the di modules' provide methods and, while di.StorageModule is left out, the same bodies as its
 * own. A singleton binding is made once per component, the others on each use.
 * Below it, as Hilt's managers ask for them: the retained component of an activity, the activity
 * component (MainActivity's injection), the fragment component (the section screens' injection) and
 * the view model component.
 */
class DaggerAppComponent private constructor() {

    /**
     * Collects the one required input, the ContextModule, and turns it into the application
     * component; build() returns the AppComponentImpl under the FragmentComponent type that it
     * extends.
     */
    class Builder internal constructor() {
        /**
         * Stays null until contextModule() is called, and build() checks for that before the !!
         * below can run.
         */
        private var contextModule: ContextModule? = null

        /**
         * checkNotNull rejects a null module passed from Java; calling this again replaces the
         * module held before.
         */
        fun contextModule(contextModule: ContextModule): Builder = apply {
            this.contextModule = Preconditions.checkNotNull(contextModule)
        }

        fun build(): FragmentComponent {
            // Throws if contextModule() was never called, so the !! on the next line only meets a
            // module that was set.
            Preconditions.checkBuilderRequirement(contextModule, ContextModule::class.java)
            // Each build() creates a fresh component with its own singleton fields, so two builds
            // share no instances.
            return AppComponentImpl(contextModule!!)
        }
    }

    /**
     * Holds the application-wide bindings. A singleton field runs its lambda only on the first
     * get(), so a field may name one declared below it; a get() made from an initializer during
     * construction would instead meet fields not yet assigned, and no initializer here makes one.
     */
    private class AppComponentImpl(contextModule: ContextModule) : FragmentComponent() {

        /**
         * Read once from the module and shared by every binding below; temptation is the only one
         * given its applicationContext instead.
         */
        val context: Context = contextModule.provideContext()

        // AppModule.provideDatabase
        private val appDatabase = singleton { AppModule.provideDatabase(context) }

        // AppModule.provideTemptationPaywallResolver
        private val paywallResolver = singleton { AppModule.provideTemptationPaywallResolver(context, authenticationService()) }

        // AppModule.provideTemptation
        val temptation = singleton { AppModule.provideTemptation(context.applicationContext) }

        // AppModule.provideArticleCommentsUseCase
        private val mibeVanProvider = singleton { AppModule.provideArticleCommentsUseCase(paywallResolver.get(), authenticationService()) }

        // AppModule.provideDeeplinkUseCase
        private val deeplinkUseCase = singleton { AppModule.provideDeeplinkUseCase(context) }

        // AppModule.provideDeeplinkHandler
        private val gameDeeplinkProvider = singleton { AppModule.provideDeeplinkHandler(deeplinkUseCase.get()) }

        // AppModule.provideCastRepository
        val feedbackService = singleton { AppModule.provideCastRepository(context) }

        /**
         * The first get() also opens the database through appDatabase, which the region,
         * read-later and nav-bar daos then reuse.
         */
        val tagPushDao = singleton { TagPushModule.provideTagPushDao(appDatabase.get()) }

        /**
         * Shared by tagPushUseCase, PushChannelViewModel and the push service's injection, so all
         * three see one repository instance.
         */
        val tagPushRepository = singleton { TagPushModule.provideTagPushRepository(context, tagPushDao.get()) }

        private val tagPushNamespaceMapper = singleton { TagPushModule.provideTagPushNamespaceMapper() }

        /**
         * Built once from the repository, the mapper and the pushPermissionManager() returned at
         * that moment; later pushPermissionManager() calls run the provide method again.
         */
        val tagPushUseCase = singleton {
            TagPushModule.provideTagPushManager(tagPushRepository.get(), tagPushNamespaceMapper.get(), pushPermissionManager())
        }

        /**
         * Wraps the one tagPushUseCase value; inject() hands it to the application, while
         * TelviBexViewModel reads tagPushUseCase directly.
         */
        private val pushSubscriptionProvider: Provider<PushSubscriptionProvider> =
            singleton { TagPushModule.provideTagPushUseCase(tagPushUseCase.get()) }

        // AppModule.provideAuthenticationService: unscoped, the application's config.
        fun authenticationService(): AuthenticationService = AppModule.provideAuthenticationService(context)

        // AppModule.provideOneTimeNetworkNotifier: unscoped.
        private fun pushPermissionManager() = AppModule.provideOneTimeNetworkNotifier(context)

        /**
         * Sets four MainApplication fields, each from a singleton whose first get() builds its
         * whole chain. setLogger, for example, runs pushSubscriptionProvider, which gets
         * tagPushUseCase, which gets tagPushRepository, then tagPushDao and finally appDatabase.
         * Later screens that ask for these bindings receive the same instances.
         */
        override fun inject(application: MainApplication) {
            ApplicationFieldSetter.setConfig(application, mibeVanProvider.get())
            ApplicationFieldSetter.setLogger(application, pushSubscriptionProvider.get())
            ApplicationFieldSetter.setRepository(application, gameDeeplinkProvider.get())
            ApplicationFieldSetter.setRouter(application, feedbackService.get())
        }

        // No module binds the flag, so the fix stays on.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        /**
         * Each call returns a new builder tied to this component, so every retained component
         * reads the same application singletons.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedBuilder(this)

        /**
         * The same holds for services: each builder, and the component that it builds, points back
         * at this instance.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceBuilder(this)

        // AppModule.provideCookieHelper
        val cookieHelper = singleton { AppModule.provideCookieHelper(context) }

        // RegionModule.provideRegionDao
        val regionDao = singleton { RegionModule.provideRegionDao(appDatabase.get()) }

        // ReadLaterModule.provideReadLaterDao: My list's saved articles.
        val readLaterDao = singleton { ReadLaterModule.provideReadLaterDao(appDatabase.get()) }

        // RegionModule.provideRegionRepository
        val regionRepository = singleton { RegionModule.provideRegionRepository(Dispatchers.IO, regionDao.get()) }

        // StorageModule.provideNavBarNotificationHistoryDao
        private val navBarNotificationHistoryDao = singleton { appDatabase.get().navBarNotificationHistoryDao() }

        // StorageModule.provideNavBarNotificationRepository
        private val navBarNotificationsService = singleton { NavBarNotificationsService(navBarNotificationHistoryDao.get()) }

        // StorageModule.provideSettingsStore
        private val ratingPrompter = singleton { RatingPrompter(PreferenceManager.getDefaultSharedPreferences(context)) }

        // StorageModule.provideSessionStore
        private val themingRepository: Provider<ThemingRepository> = singleton { ThemingRepositoryImpl() }

        // VideoPlaylistModule.provideVideoPlaylistRepository over AppModule.provideIoDispatcher
        val videoPlaylistRepository = singleton { VideoPlaylistModule.provideVideoPlaylistRepository(AppModule.provideIoDispatcher()) }

        /**
         * Builds a new view model on each call. The singleton arguments are shared with other
         * screens, while AppRefreshHandler is new and authenticationService() and
         * pushPermissionManager() run their provide methods again.
         */
        fun mainViewModel() = MainViewModel(
            deeplinkUseCase.get(),
            AppRefreshHandler(),
            navBarNotificationsService.get(),
            themingRepository.get(),
            authenticationService(),
            mibeVanProvider.get(),
            gameDeeplinkProvider.get(),
            ratingPrompter.get(),
            pushPermissionManager(),
        )

        // The article page: AppModule.provideCommentsRepository, provideArticleRepositoryFactory and
        // provideArticleDetailViewModelDependencies; its view model as the generated component builds it.
        private val commentsRepository = singleton { AppModule.provideCommentsRepository(context) }

        /**
         * provideArticleRepositoryFactory runs inside this lambda, so it is called only once, on
         * the first get(), and the same dependencies back every ArticleViewModel.
         */
        private val articleDetailUseCase = singleton {
            AppModule.provideArticleDetailViewModelDependencies(AppModule.provideArticleRepositoryFactory(), paywallResolver.get(), commentsRepository.get())
        }

        /**
         * Returns a new ArticleViewModel on each call, built over the shared article dependencies
         * and feedbackService; DynamicConfigUtils is passed as the object itself.
         */
        fun articleViewModel() =
            ArticleViewModel(articleDetailUseCase.get(), feedbackService.get(), authenticationService(), DynamicConfigUtils)

        // The article page's recommendations: RecommendationModule's repository and use case,
        // RecommendationServiceModule's request builder.
        private val recommendationUseCase = singleton {
            // The repository is made inside the singleton, so one repository on Dispatchers.IO
            // sits behind the single use case.
            RecommendationModule.provideRecommendationUseCase(RecommendationModule.provideRecommendationRepository(Dispatchers.IO))
        }

        /**
         * The recommendation service is built anew for each view model, over a fresh
         * authenticationService() call; only the use case is shared.
         */
        fun recommendationViewModel() = RecommendationViewModel(
            recommendationUseCase.get(),
            RecommendationServiceModule.provideRecommendationService(context, Dispatchers.IO, DynamicConfigUtils, authenticationService()),
            FeatureFlags,
        )

        // The article's live blog: SelriTiaPollingModule's repository on the live blog service.
        private val selriTiaRepository = singleton { SelriTiaRepositoryImpl(Dispatchers.IO, ApiServiceProvider.createSelriTiaPollingApi()) }

        /**
         * Each view model gets its own SelriTiaUseCase, and all of them run on the one shared
         * repository.
         */
        fun selriTiaViewModel() = SelriTiaViewModel(SelriTiaUseCase(selriTiaRepository.get()))
    }

    /**
     * Requires a SavedStateHandleHolder before build(); the holder is only checked for presence
     * and is not passed to the component.
     */
    private class RetainedBuilder(private val app: AppComponentImpl) : ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = apply {
            savedStateHandleHolder = Preconditions.checkNotNull(holder)
        }

        override fun build(): ActivityRetainedComponent {
            // Throws if savedStateHandleHolder() was not called first.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
            return RetainedComponentImpl(app)
        }
    }

    /** The component kept across an activity's configuration changes. */
    private class RetainedComponentImpl(private val app: AppComponentImpl) : WebActivityComponent() {
        /**
         * There is one lifecycle per retained component: the first get() creates it, and later
         * getActivityRetainedLifecycle() calls return that same object.
         */
        private val lifecycle = singleton {
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
        }

        /**
         * The activity builder receives the application component, not this one, so activity
         * components read only application bindings.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityBuilder(app)

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle.get()
    }

    /**
     * Follows the same pattern: the activity must be given and is checked at build(), but the
     * component does not keep it.
     */
    private class ActivityBuilder(private val app: AppComponentImpl) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply {
            this.activity = Preconditions.checkNotNull(activity)
        }

        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityComponentImpl(app)
        }
    }

    /**
     * An activity's component: it injects MainActivity and the settings screen and builds their
     * view models (the Hilt view model factory makes MainViewModel and hands any other to the
     * activity's default factory). app.base.ActivityComponent, which also lists the onboarding,
     * consent and deep-link injectors, is left out with those injectors.
     */
    private class ActivityComponentImpl(private val app: AppComponentImpl) :
        ActivityComponent, ActivityInjector, SettingsActivityEntryPoint, ViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ComponentMarker {

        /**
         * Fills MainActivity's three fields from application singletons, so the activity shares
         * the tag-push dao, cookie helper and region dao with every other user of them.
         */
        override fun inject(activity: MainActivity) {
            MainActivityFieldSetter.setUpdater(activity, app.tagPushDao.get())
            MainActivityFieldSetter.setCookieHelper(activity, app.cookieHelper.get())
            MainActivityFieldSetter.setNetworkHelper(activity, app.regionDao.get())
        }

        // The settings screen has no injected field.
        override fun injectSettingsActivity(activity: SettingsActivity) = Unit

        /**
         * Creates a new factory on each call, keyed by hiltViewModelKeys alone; the view models it
         * makes come from a fresh ViewModelBuilder on the application component.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                hiltViewModelKeys,
                ViewModelBuilder(app),
            )

        /**
         * Fragment components, like activity components, are built on the application component.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentBuilder(app)
    }

    /**
     * The fragment is required and checked at build() but, as in the other builders, is not handed
     * to the component.
     */
    private class FragmentBuilder(private val app: AppComponentImpl) : FragmentComponentBuilder {
        private var fragment: androidx.fragment.app.Fragment? = null

        override fun fragment(fragment: androidx.fragment.app.Fragment): FragmentComponentBuilder = apply {
            this.fragment = Preconditions.checkNotNull(fragment)
        }

        override fun build(): HiltFragmentComponent {
            Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment::class.java)
            return FragmentComponentImpl(app)
        }
    }

    /** A fragment's component: it injects the section screens, as the generated component does. */
    private class FragmentComponentImpl(private val app: AppComponentImpl) : HiltFragmentComponent, SectionInjector, ComponentMarker,
        WelcomeInjector, ArticleInjector, ViewModelFactories.FragmentEntryPoint, FeedbackInjector, SettingsFragmentEntryPoint, AppInfoEntryPoint,
        SettingsInjector, MijnOmgevingInjector, DarkModeEntryPoint, MyListInjector, CollectionsFragmentEntryPoint, CollectionsEntryPoint {
        /**
         * Takes the shared feedback service and the result of a fresh authenticationService()
         * call.
         */
        override fun injectSectionFragment(sectionFragment: SectionFragment) {
            sectionFragment.feedbackService = app.feedbackService.get()
            sectionFragment.authenticationService = app.authenticationService()
        }

        // The feedback screen (injectFeedbackFragment2 of the generated component).
        override fun injectFeedbackFragment(feedbackFragment: FeedbackFragment) {
            feedbackFragment.feedbackService = app.feedbackService.get()
        }

        // The region onboarding screen (injectRegionOnBoardingFragment2 of the generated component).
        override fun injectRegionOnBoardingFragment(regionOnBoardingFragment: RegionOnBoardingFragment) {
            regionOnBoardingFragment.authenticationService = app.authenticationService()
        }

        // The user-environment and customer-service pages (injectZalbeNorFragment2 of the generated component).
        override fun inject(fragment: ZalbeNorFragment) {
            // Builds a new LogoutUseCase on the application context for each injected fragment;
            // the account page's injection below does the same.
            SettingsPresenterInjector.injectPresenter(fragment, LogoutUseCase(app.context))
        }

        // The account page (injectMijnOmgevingFragment2 of the generated component).
        override fun injectMijnOmgevingFragment(mijnOmgevingFragment: MijnOmgevingFragment) {
            mijnOmgevingFragment.logoutUseCase = LogoutUseCase(app.context)
        }

        // My list (injectMyListFragment2 of the generated component).
        override fun injectMyListFragment(myListFragment: MyListFragment) {
            // FeatureFlags is passed as the object itself, not through a binding.
            myListFragment.remoteConfig = FeatureFlags
        }

        // The settings' dark-mode login dialog (injectDarkModeDialogFragment2 of the generated component).
        override fun injectFragment(fragment: DarkModeDialogFragment) {
            // The settings injections each call authenticationService() anew, and this component
            // holds nothing between injections.
            DarkModeInjector.injectViewModelFactory(fragment, app.authenticationService())
        }

        // The settings screen (injectSettingsFragment2 of the generated component).
        override fun injectFragment(fragment: SettingsFragment) {
            SettingsFragmentInjector.injectViewModelFactory(fragment, app.authenticationService())
        }

        // The settings' app info page (injectAppInfoFragment2 of the generated component).
        override fun injectFragment(fragment: AppInfoFragment) {
            AppInfoInjector.injectViewModelFactory(fragment, app.authenticationService())
            // Besides the view model factory, the app info page gets the temptation singleton,
            // which is created with the application context on first use.
            AppInfoInjector.injectTemptation(fragment, app.temptation.get())
        }

        // A collection's screen and its article viewer (injectCollectionsFragment2 and
        // injectCollectionsArticleViewerDialog2 of the generated component).
        override fun injectFragment(fragment: CollectionsFragment) {
            CollectionsFragmentInjector.injectViewModelFactory(fragment, app.authenticationService())
        }

        override fun injectFragment(fragment: CollectionsArticleViewerDialog) {
            CollectionsInjector.injectViewModelFactory(fragment, app.authenticationService())
        }

        // The article page: its authentication service, and the view models that Hilt keys for it.
        override fun injectArticle(articleDetailNativeFragment: ArticleDetailNativeFragment) {
            // Only the authentication service is set here. The article page's view models come
            // through the factory below, whose map adds ArticleViewModel, RecommendationViewModel,
            // SelriTiaViewModel and TelviBexViewModel to hiltViewModelKeys; with +, a key found in
            // both maps keeps the right-hand value, and since every value is true the merge acts
            // as a union.
            ArticleFieldInjector.setArticleMetadata(articleDetailNativeFragment, app.authenticationService())
        }

        // A fragment's view models (the article page's, the super menu's) come from the Hilt factory.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                mapOf(ArticleViewModel::class.java to true, RecommendationViewModel::class.java to true, SelriTiaViewModel::class.java to true, TelviBexViewModel::class.java to true) + hiltViewModelKeys,
                ViewModelBuilder(app),
            )
    }

    /**
     * Ignores the saved state handle and the lifecycle it is given, returning itself from both,
     * and builds a new view model component on every build() call.
     */
    private class ViewModelBuilder(private val app: AppComponentImpl) : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        /**
         * A new component means a new lazy super-menu repository, so each view model component has
         * its own.
         */
        override fun build(): ViewModelComponent = ViewModelComponentImpl(app)
    }

    /**
     * A view model's component: it builds the view models that Hilt keys (MainViewModel, RegionViewModel, VideoPlayListViewModel,
     * ArticleViewModel, SuperMenuViewModel).
     */
    private class ViewModelComponentImpl(private val app: AppComponentImpl) : ServiceComponent() {
        // StorageModule.provideSuperMenuApi and provideSuperMenuRepository, held by this component.
        private val superMenuApi: SuperMenuApi by lazy { ApiServiceProvider.createSuperMenuApi() }
        /**
         * Created on first use within this component, and superMenuApi's lazy creates the API at
         * that point too.
         */
        private val superMenuRepository by lazy { SuperMenuRepository(Dispatchers.IO, superMenuApi) }

        /**
         * Builds a fresh map of providers on each call; a provider runs, and so constructs its
         * view model, only when its class is asked for. Some classes here, such as
         * ArticleViewModel and TelviBexViewModel, are keyed only by the fragment factory's map.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, ViewModelProvider<ViewModel>> =
            mapOf(
                MainViewModel::class.java to ViewModelProvider { app.mainViewModel() },
                RegionViewModel::class.java to ViewModelProvider { RegionViewModel(app.regionRepository.get()) },
                ArticleViewModel::class.java to ViewModelProvider { app.articleViewModel() },
                RecommendationViewModel::class.java to ViewModelProvider { app.recommendationViewModel() },
                SelriTiaViewModel::class.java to ViewModelProvider { app.selriTiaViewModel() },
                VideoPlayListViewModel::class.java to ViewModelProvider {
                    // The use case and the data mapper are new for each view model; the playlist
                    // repository is the shared singleton.
                    VideoPlayListViewModel(
                        VideoPlaylistModule.provideVideoPlaylistUseCase(
                            app.videoPlaylistRepository.get(), VideoPlaylistModule.provideVideoPlaylistDataMapper()
                        )
                    )
                },
                SuperMenuViewModel::class.java to ViewModelProvider {
                    // Creates a new SuperMenuFlowSource each time, over this component's one lazy
                    // repository.
                    SuperMenuViewModel(SuperMenuFlowSource(superMenuRepository), app.authenticationService())
                },
                // The push settings' channels and tags (settings, push overview); a new local storage each, as PushChannelModule provides it.
                // My list's articles: its repository on the app's dao, as ReadLaterModule provides it.
                ReadLaterViewModel::class.java to ViewModelProvider {
                    // Creates a new repository for each view model, over the shared read-later dao
                    // and a network service made from ApiServiceProvider.
                    ReadLaterViewModel(
                        ReadLaterModule.provideReadLaterRepository(
                            app.readLaterDao.get(), Dispatchers.IO, ReadLaterModule.provideReadLaterNetworkService(ApiServiceProvider)
                        ),
                        app.authenticationService(),
                    )
                },
                // My list's podcasts tab.
                PodcastsBookmarksViewModel::class.java to ViewModelProvider { PodcastsBookmarksViewModel(FeatureFlags, app.authenticationService()) },
                ZalbeNorViewModel::class.java to ViewModelProvider { ZalbeNorViewModel(app.authenticationService()) },
                BralaVioViewModel::class.java to ViewModelProvider { BralaVioViewModel(app.authenticationService()) },
                PushChannelViewModel::class.java to ViewModelProvider {
                    // Each view model gets a new PushChannelsLocalStorage together with the shared
                    // tag-push repository.
                    PushChannelViewModel(app.tagPushRepository.get(), PushChannelsLocalStorage(), app.context)
                },
                // The push suggestion block (TelviBex) of an article.
                TelviBexViewModel::class.java to ViewModelProvider { TelviBexViewModel(TelviBexUseCase(), app.tagPushUseCase.get(), app.context) },
                // A feed's recap block.
                RecapViewModel::class.java to ViewModelProvider { RecapViewModel(TimestampFormatter(), app.context) },
            )

        /**
         * Returns an empty map: no view model in the map above is built with assisted arguments.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    /**
     * The service must be given and is checked at build(), then dropped; whichever service it is,
     * the component built is the push notification one.
     */
    private class ServiceBuilder(private val app: AppComponentImpl) : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder = apply {
            this.service = Preconditions.checkNotNull(service)
        }

        override fun build(): HiltServiceComponent {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return PushNotificationServiceComponentImpl(app)
        }
    }

    /** A service's component: it injects the push service's tag repository, as the generated component does. */
    private class PushNotificationServiceComponentImpl(private val app: AppComponentImpl) :
        HiltServiceComponent, PushServiceInjector, ComponentMarker {
        override fun inject(pushnotificationservice: PushNotificationService) {
            // The push service gets the same tag-push repository as the push settings and
            // tagPushUseCase.
            PushServiceHelperInjector.injectHelper(pushnotificationservice, app.tagPushRepository.get())
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call DaggerAppComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()

        /** The view models that the Hilt factory builds (the key map of the generated component). */
        private val hiltViewModelKeys: Map<Class<*>, Boolean> =
            mapOf(
                MainViewModel::class.java to true, RegionViewModel::class.java to true,
                VideoPlayListViewModel::class.java to true, SuperMenuViewModel::class.java to true,
                PushChannelViewModel::class.java to true, ReadLaterViewModel::class.java to true,
                ZalbeNorViewModel::class.java to true, PodcastsBookmarksViewModel::class.java to true,
                RecapViewModel::class.java to true, BralaVioViewModel::class.java to true,
            )

        /**
         * DoubleCheck.provider caches the first value that create() returns and uses
         * double-checked locking, so concurrent first calls still create it only once; if get() is
         * never called, create never runs.
         */
        private fun <T : Any> singleton(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })
    }
}
