/*
 * Builds and wires the app's object graph in nested scopes: one app-wide AppComponentImpl,
 * per-holder RetainedSubcomponent, per-activity, per-fragment, per-service and per-view-model
 * components. The outer implementation creates numbered provider objects whose get() switches on
 * an id to build one binding, pulling its inputs from other providers or helper methods at call
 * time. Inner components keep a reference to every enclosing component and reach outward for
 * app-wide objects, never the other way. The builder classes at the end are the only way each
 * inner component gets constructed: the app component hands out service and retained builders, the
 * retained one hands out activity builders, and the activity hands out fragment and view-model
 * builders.
 */
package app.base;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import ads.AdService;
import api.FeedApi;
import api.GameApi;
import api.LiveBlogApi;
import api.SuperMenuApi;
import article.ArticleApi;
import article.ArticleCache;
import article.ArticleDetailNativeFragment_MembersInjector;
import article.ArticleRepository;
import app.article2.ArticleViewModel;
import article.ArticleViewModel_HiltModules_KeyModule_ProvideFactory;
import collections.CollectionsArticleViewerDialog_MembersInjector;
import collections.CollectionsFragment_MembersInjector;
import com.pritefen.MainActivity;
import com.pritefen.MainApplication;
import com.pritefen.article.ArticleDetailNativeFragment;
import com.pritefen.article.collections.CollectionsArticleViewerDialog;
import com.pritefen.article.collections.CollectionsFragment;
import com.pritefen.db.AppDatabase;
import com.pritefen.feedback.FeedbackFragment;
import com.pritefen.game.GamesDestinationFeedbackActivity;
import com.pritefen.game.GamesDestinationFragment;
import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import com.pritefen.notifications.PushNotificationService;
import com.pritefen.onboarding.LoginSeductionActivity;
import com.pritefen.onboarding.OnBoardingPushNotificationActivity;
import com.pritefen.push.PushChannelsListFragment;
import com.pritefen.push.PushSettingsViewModel;
import com.pritefen.push.PushTagDetailsFragment;
import com.pritefen.readlater.MyListFragment;
import com.pritefen.readlater.articles.ReadLaterRequestLoginFragment;
import com.pritefen.region.onboarding.RegionOnBoardingFragment;
import com.pritefen.bralavio.BralaVioActivity;
import com.pritefen.bralavio.BralaVioViewModel;
import com.pritefen.section.SectionFragment;
import com.pritefen.settings.AppInfoFragment;
import com.pritefen.settings.DarkModeDialogFragment;
import com.pritefen.settings.SettingsActivity;
import com.pritefen.settings.SettingsFragment;
import com.pritefen.settings.dynamic.view.ZalbeNorFragment;
import com.pritefen.supermenu.SuperMenuFragment;
import com.pritefen.video.VideoDestinationFeedbackActivity;
import com.pritefen.webview.CookieHelper;
import com.pellatix.temptationsdk.Temptation;
import app.article2.CommentsRepository;
import config.RemoteConfigService;
import consent.ConsentHelper;
import app.mibevan.PushSubscriptionProvider;
import app.content.EntityDao;
import app.content.ReadLaterDao;
import app.content.RegionDao;
import dao.TagsDao;
import zalbenor.ZalbeNorViewModel;
import zalbenor.ZalbeNorViewModel_HiltModules_KeyModule_ProvideFactory;
import dynamicsettingsview.ZalbeNorFragment_MembersInjector;
import entities.EntityRepository;
import feed.FeedCache;
import feed.FeedRepository;
import feed.FeedSettingsRepository;
import feed.FeedUseCase;
import feed.FeedViewModel;
import feed.FeedViewModel_HiltModules_KeyModule_ProvideFactory;
import feedback.FeedbackService;
import feedbackscreen.FeedbackFragment_MembersInjector;
import article.games.GameRepository;
import article.games.GameViewModel;
import game.GameViewModel_HiltModules_KeyModule_ProvideFactory;
import gamefeedback.GamesDestinationFeedbackActivity_MembersInjector;
import games.navigation.GameDeeplinkProvider;
import selritia.SelriTiaRepository;
import selritia.SelriTiaUseCase;
import selritia.SelriTiaViewModel;
import selritia.SelriTiaViewModel_HiltModules_KeyModule_ProvideFactory;
import logging.Logger;
import app.main.MainViewModel;
import main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import mijnomgeving.MijnOmgevingFragment_MembersInjector;
import mylist.MyListFragment_MembersInjector;
import network.ApiClient;
import notifications.NotificationSettings;
import notifications.PushChannelProvider;
import notifications.PushService;
import notifications.PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import onboarding.LoginSeductionActivity_MembersInjector;
import app.podcast.bookmarks.PodcastsBookmarksViewModel;
import podcasts.PodcastsBookmarksViewModel_HiltModules_KeyModule_ProvideFactory;
import push.PushManager;
import push.RxBusManager;
import pushnotifications.PushNotificationService_MembersInjector;
import readlater.articles.ReadLaterApi;
import readlater.articles.ReadLaterRepository;
import readlater.ReadLaterRequestLoginFragment_MembersInjector;
import readlater.articles.ReadLaterViewModel;
import readlater.ReadLaterViewModel_HiltModules_KeyModule_ProvideFactory;
import app.teasers.recap.RecapViewModel;
import recap.RecapViewModel_HiltModules_KeyModule_ProvideFactory;
import recapsource.RecapDataSource;
import recommendation.RecommendationDataSource;
import recommendation.RecommendationRepository;
import recommendation.RecommendationUseCase;
import recommendation.RecommendationViewModel;
import recommendation.RecommendationViewModel_HiltModules_KeyModule_ProvideFactory;
import app.region.RegionRepository;
import app.region.RegionViewModel;
import region.RegionViewModel_HiltModules_KeyModule_ProvideFactory;
import regiononboarding.RegionOnBoardingFragment_MembersInjector;
import reporting.ReportNewsViewModel_HiltModules_KeyModule_ProvideFactory;
import resources.ResourceProvider;
import section.SectionFragment_MembersInjector;
import session.AuthenticationWatcher;
import settingsscreens.AppInfoFragment_MembersInjector;
import settingsscreens.DarkModeDialogFragment_MembersInjector;
import settingsscreens.SettingsFragment_MembersInjector;
import suggestions.NotificationSuggestionRepository;
import telvibex.TelviBexViewModel;
import suggestions.NotificationSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory;
import supermenu.SuperMenuUseCase;
import supermenu2.SuperMenuViewModel;
import supermenu.SuperMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import supermenudata.SuperMenuRepository;
import time.TimeFormatter;
import tracking.Tracker;
import trackingview.TrackingViewModel;
import trackingview.TrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import app.authentication.AuthenticationService;
import user.Preferences;
import video.VideoPlayListCache;
import video.VideoPlayListDataSource;
import video.VideoPlayListRepository;
import video.playlist.VideoPlayListViewModel;
import video.VideoPlayListViewModel_HiltModules_KeyModule_ProvideFactory;
import videofeedback.VideoDestinationFeedbackActivity_MembersInjector;

import gj.b0_2;
import gj.c0_2;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

import modules.AppModule_ProvideApiClientFactory;
import modules.AppModule_ProvideAppDatabaseFactory;
import modules.AppModule_ProvideArticleApiFactory;
import modules.AppModule_ProvideArticleCacheFactory;
import modules.AppModule_ProvideArticleRepositoryFactory;
import modules.AppModule_ProvideAuthenticationServiceFactory;
import modules.AppModule_ProvideAuthenticationWatcherFactory;
import modules.AppModule_ProvideConsentHelperFactory;
import modules.AppModule_ProvideCookieHelperFactory;
import modules.AppModule_ProvideDispatcherFactory;
import modules.AppModule_ProvideFeedCacheFactory;
import modules.AppModule_ProvideFeedbackServiceFactory;
import modules.AppModule_ProvideGameDeeplinkProviderFactory;
import modules.AppModule_ProvideLoggerFactory;
import modules.AppModule_ProvidePreferencesFactory;
import modules.AppModule_ProvidePushManagerFactory;
import modules.AppModule_ProvidePushNotificationSourceFactory;
import modules.AppModule_ProvidePushServiceFactory;
import modules.AppModule_ProvidePushSubscriptionProviderFactory;
import modules.AppModule_ProvideRecommendationDataSourceFactory;
import modules.AppModule_ProvideRecommendationRepositoryFactory;
import modules.AppModule_ProvideRegionDaoFactory;
import modules.AppModule_ProvideRegionRepositoryFactory;
import modules.AppModule_ProvideRemoteConfigServiceFactory;
import modules.AppModule_ProvideResourceProviderFactory;
import modules.AppModule_ProvideRxBusManagerFactory;
import modules.AppModule_ProvideTagsDaoFactory;
import modules.AppModule_ProvideTemptationFactory;
import modules.AppModule_ProvideTrackerFactory;
import modules.DataModule;
import modules.DataModule_ProvideFeedApiFactory;
import modules.DataModule_ProvideFeedRepositoryFactory;
import modules.DataModule_ProvideFeedSettingsRepositoryFactory;
import modules.NetworkModule;
import modules.NetworkModule_ProvideSelriTiaApiFactory;
import modules.NetworkModule_ProvideSelriTiaRepositoryFactory;
import modules.RepositoryModule;
import modules.RepositoryModule_ProvideGameApiFactory;
import modules.RepositoryModule_ProvideGameRepositoryFactory;
import modules.StorageModule;
import modules.StorageModule_ProvideSuperMenuApiFactory;
import modules.StorageModule_ProvideSuperMenuRepositoryFactory;
import modules.ViewModelModule_ProvideAdServiceFactory;
import modules.ViewModelModule_ProvideCommentsRepositoryFactory;
import modules.ViewModelModule_ProvideEntityDaoFactory;
import modules.ViewModelModule_ProvideEntityRepositoryFactory;
import modules.ViewModelModule_ProvideNotificationSettingsFactory;
import modules.ViewModelModule_ProvideNotificationSuggestionRepositoryFactory;
import modules.ViewModelModule_ProvidePushChannelProviderFactory;
import modules.ViewModelModule_ProvideReadLaterApiFactory;
import modules.ViewModelModule_ProvideReadLaterDaoFactory;
import modules.ViewModelModule_ProvideReadLaterRepositoryFactory;
import modules.ViewModelModule_ProvideRecapDataSourceFactory;
import modules.ViewModelModule_ProvideRecommendationUseCaseFactory;
import modules.ViewModelModule_ProvideTimeFormatterFactory;
import modules.ViewModelModule_ProvideVideoPlayListCacheFactory;
import modules.ViewModelModule_ProvideVideoPlayListDataSourceFactory;
import modules.ViewModelModule_ProvideVideoPlayListRepositoryFactory;

/**
 * Entry point of the graph; nothing here is instance state, and all construction starts from
 * builder() and flows inward through the nested component classes below.
 */
public abstract class AppComponent {
  /**
   * Each call returns a fresh builder with no module set, so two calls never share configuration.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the single module the app component needs before build() constructs the graph.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule is called; build() then passes whatever is stored here, null
     * included, straight on.
     */
    public wv.a_2 appModule;

    public AppComponentBuilder() {}

    /**
     * Returns this so calls can be chained; calling it twice keeps only the second module, because
     * the field is simply overwritten.
     */
    public AppComponentBuilder setAppModule(wv.a_2 appModule) {
      this.appModule = (wv.a_2) yv.c_2.b(appModule);
      return this;
    }

    /**
     * Hands appModule and its class to yv.c_2.a, then builds the implementation around that same
     * module, so the module set last is the one every app-wide factory later reads through
     * wv.b_2.a.
     */
    public AppSingletonComponent build() {
      yv.c_2.a(appModule, wv.a_2.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Holds the app-wide providers and the helper methods that rebuild short-lived objects on each
   * call; every inner component keeps a reference to this instance to reach them.
   */
  public static final class AppComponentImpl extends AppSingletonComponent {
    /**
     * Read by more bindings than any other field: consent helper, many view models, the
     * recommendation use case, feed settings and almost every fragment injector below.
     */
    public yv.d_2 authenticationServiceProvider;

    public yv.d_2 consentHelperProvider;

    /**
     * Source for tagsDao(), the region DAO (id 7), the entity DAO and the read-later DAO, so all
     * four are derived from whatever this provider returns.
     */
    public yv.d_2 appDatabaseProvider;

    public yv.d_2 pushServiceProvider;

    public yv.d_2 gameDeeplinkProviderProvider;

    public yv.d_2 feedbackServiceProvider;

    public yv.d_2 cookieHelperProvider;

    /**
     * MainActivity injection and the region repository (id 18) both read this provider rather than
     * asking the database each time.
     */
    public yv.d_2 regionDaoProvider;

    public yv.d_2 preferencesProvider;

    public yv.d_2 remoteConfigServiceProvider;

    public yv.d_2 temptationProvider;

    public yv.d_2 trackerProvider;

    public yv.d_2 articleApiProvider;

    public yv.d_2 articleCacheProvider;

    public yv.d_2 loggerProvider;

    /**
     * Supplies the dispatcher to the recommendation data source, the region repository and eight
     * view-model scoped repositories, data sources and use cases.
     */
    public yv.d_2 dispatcherProvider;

    /**
     * Only the view-model scoped API bindings read this one: game, SelriTia, read-later, feed and
     * super menu APIs (ids 5, 8, 24, 33 and 37).
     */
    public yv.d_2 apiClientProvider;

    public yv.d_2 recommendationRepositoryProvider;

    public yv.d_2 regionRepositoryProvider;

    /**
     * Read only by the feed repository binding (id 32) in the view-model component.
     */
    public yv.d_2 feedCacheProvider;

    /**
     * Field initializers run before the constructor body, so this self reference is already set
     * when initialize() passes it to each SingletonProvider.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Kept so each helper and provider case can derive its input through wv.b_2.a at call time
     * instead of storing that value.
     */
    public final wv.a_2 appModule;

    /**
     * The module is stored before initialize() runs; no provider's get() is called during
     * construction, so nothing is built until something asks for it.
     */
    public AppComponentImpl(wv.a_2 appModule) {
      this.appModule = appModule;
      initialize(appModule);
    }

    /**
     * Only creates the twenty provider objects with ids 0 to 19; their get() reads sibling fields
     * of appComponentImpl when it is called, so a get() issued before this method finishes would
     * meet null fields.
     */
    public final void initialize(wv.a_2 appModuleParam) {
      // Ids do not follow field order: authentication is id 1 and consent helper id 0, so when
      // editing keep each id paired with the matching case in SingletonProvider.get().
      this.authenticationServiceProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 1));
      this.consentHelperProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 0));
      this.appDatabaseProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 2));
      this.pushServiceProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 3));
      this.gameDeeplinkProviderProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 4));
      this.feedbackServiceProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 5));
      this.cookieHelperProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 6));
      this.regionDaoProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 7));
      this.preferencesProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 8));
      this.remoteConfigServiceProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 9));
      this.temptationProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 10));
      this.trackerProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 11));
      this.articleApiProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 12));
      this.articleCacheProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 13));
      this.loggerProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 14));
      this.dispatcherProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 15));
      this.apiClientProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 16));
      this.recommendationRepositoryProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 17));
      this.regionRepositoryProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 18));
      this.feedCacheProvider = yv.a_2.a(new SingletonProvider(appComponentImpl, 19));
    }

    /**
     * Fills four members of the application; the first line already triggers case 0, which itself
     * calls authenticationWatcher() and reads authenticationServiceProvider.
     */
    public final MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectConsentHelper(instance, (ConsentHelper) consentHelperProvider.get());
      // Not read from a field: pushSubscriptionProvider() goes through pushManager(),
      // rxBusManager(), tagsDao() and finally appDatabaseProvider.get(), all on this one call.
      MainApplication_MembersInjector.injectPushProvider(instance, pushSubscriptionProvider());
      MainApplication_MembersInjector.injectGameDeeplinkProvider(instance, (GameDeeplinkProvider) gameDeeplinkProviderProvider.get());
      MainApplication_MembersInjector.injectFeedbackService(instance, (FeedbackService) feedbackServiceProvider.get());
      return instance;
    }

    /**
     * Calls the factory on each invocation and stores nothing, so each caller, such as view-model
     * case 1, gets whatever the factory returns for a freshly built authenticationWatcher().
     */
    public final ArticleRepository articleRepository() {
      return AppModule_ProvideArticleRepositoryFactory.provideArticleRepository((ArticleApi) articleApiProvider.get(), authenticationWatcher(), (ArticleCache) articleCacheProvider.get());
    }

    /**
     * Rebuilt per call; used by the game deeplink binding (id 4) and by MainViewModel (view-model
     * case 9).
     */
    public final ResourceProvider resourceProvider() {
      return AppModule_ProvideResourceProviderFactory.provideResourceProvider(wv.b_2.a(appModule));
    }

    /**
     * Stores nothing; each call runs pushManager() and its whole chain again before wrapping the
     * result.
     */
    public final PushSubscriptionProvider pushSubscriptionProvider() {
      return AppModule_ProvidePushSubscriptionProviderFactory.providePushSubscriptionProvider(pushManager());
    }

    /**
     * Only reached through SingletonProvider case 17, which builds the recommendation repository
     * around it.
     */
    public final RecommendationDataSource recommendationDataSource() {
      return AppModule_ProvideRecommendationDataSourceFactory.provideRecommendationDataSource((CoroutineDispatcher) dispatcherProvider.get());
    }

    /**
     * Asks the app database provider for the database, then the factory for a TagsDao; used by
     * rxBusManager() and by MainActivity injection.
     */
    public final TagsDao tagsDao() {
      return AppModule_ProvideTagsDaoFactory.provideTagsDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * Needs both the module-derived value and a new tagsDao(); callers are pushManager(), the push
     * service injector and PushSettingsViewModel (case 19).
     */
    public final RxBusManager rxBusManager() {
      return AppModule_ProvideRxBusManagerFactory.provideRxBusManager(wv.b_2.a(appModule), tagsDao());
    }

    /**
     * Three inputs: a fresh rxBusManager(), a push notification source made by its own factory on
     * each call, and the push service from its provider.
     */
    public final PushManager pushManager() {
      return AppModule_ProvidePushManagerFactory.providePushManager(rxBusManager(), AppModule_ProvidePushNotificationSourceFactory.providePushNotificationSource(), (PushService) pushServiceProvider.get());
    }

    /**
     * Combines the module-derived value with the authentication service; shared by
     * articleRepository() and the consent helper binding (case 0).
     */
    public final AuthenticationWatcher authenticationWatcher() {
      return AppModule_ProvideAuthenticationWatcherFactory.provideAuthenticationWatcher(wv.b_2.a(appModule), (AuthenticationService) authenticationServiceProvider.get());
    }

    /**
     * Each call hands out a new ServiceBuilder tied to this component, which is how
     * PushNotificationServiceSubcomponent instances come to exist.
     */
    @Override
    public tv.d_2 a() {
      return new ServiceBuilder(appComponentImpl);
    }

    @Override
    public void injectMainApplication(MainApplication application) {
      injectMainApplication2(application);
    }

    @Override
    public Set c() {
      return c0_2.D();
    }

    /**
     * Each call returns a new RetainedBuilder, the first step towards any activity, fragment or
     * view-model component.
     */
    @Override
    public tv.b_2 d() {
      return new RetainedBuilder(appComponentImpl);
    }

    // Creates the singleton binding selected by id.
    public static final class SingletonProvider implements yv.d_2 {
      /**
       * Back reference used inside get() to reach sibling providers and helper methods of the app
       * component.
       */
      public final AppComponentImpl appComponentImpl;

      /**
       * Selects which case of get() runs; initialize() only uses 0 to 19, and anything else
       * reaches the AssertionError branch.
       */
      public final int id;

      public SingletonProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Builds the selected binding afresh each time it is called; the fields in AppComponentImpl
       * hold this object only after it has passed through yv.a_2.a, and callers go through those
       * fields.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            // Consent helper needs two authentication inputs: a watcher built on the spot by
            // authenticationWatcher() and the service from provider id 1.
            return AppModule_ProvideConsentHelperFactory.provideConsentHelper(appComponentImpl.authenticationWatcher(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 1:
            return AppModule_ProvideAuthenticationServiceFactory.provideAuthenticationService(wv.b_2.a(appComponentImpl.appModule));
          case 2:
            return AppModule_ProvideAppDatabaseFactory.provideAppDatabase(wv.b_2.a(appComponentImpl.appModule));
          case 3:
            return AppModule_ProvidePushServiceFactory.providePushService(wv.b_2.a(appComponentImpl.appModule));
          case 4:
            // Game deeplink provider is built from resourceProvider(), which is itself recomputed
            // for this call.
            return AppModule_ProvideGameDeeplinkProviderFactory.provideGameDeeplinkProvider(appComponentImpl.resourceProvider());
          case 5:
            return AppModule_ProvideFeedbackServiceFactory.provideFeedbackService(wv.b_2.a(appComponentImpl.appModule));
          case 6:
            return AppModule_ProvideCookieHelperFactory.provideCookieHelper(wv.b_2.a(appComponentImpl.appModule));
          case 7:
            // Region DAO derives from the database of provider id 2, so it follows whatever that
            // provider returns.
            return AppModule_ProvideRegionDaoFactory.provideRegionDao((AppDatabase) appComponentImpl.appDatabaseProvider.get());
          case 8:
            return AppModule_ProvidePreferencesFactory.providePreferences(wv.b_2.a(appComponentImpl.appModule));
          case 9:
            return AppModule_ProvideRemoteConfigServiceFactory.provideRemoteConfigService();
          case 10:
            return AppModule_ProvideTemptationFactory.provideTemptation(wv.b_2.a(appComponentImpl.appModule));
          case 11:
            return AppModule_ProvideTrackerFactory.provideTracker();
          case 12:
            return AppModule_ProvideArticleApiFactory.provideArticleApi();
          case 13:
            return AppModule_ProvideArticleCacheFactory.provideArticleCache(wv.b_2.a(appComponentImpl.appModule));
          case 14:
            return AppModule_ProvideLoggerFactory.provideLogger();
          case 15:
            return AppModule_ProvideDispatcherFactory.provideDispatcher();
          case 16:
            return AppModule_ProvideApiClientFactory.provideApiClient();
          case 17:
            // Recommendation repository is built over a recommendationDataSource() made during
            // this call, which in turn reads the dispatcher provider (id 15).
            return AppModule_ProvideRecommendationRepositoryFactory.provideRecommendationRepository(appComponentImpl.recommendationDataSource());
          case 18:
            // Region repository takes the dispatcher (id 15) and the region DAO (id 7), which
            // depends on the database (id 2); tracing one get() here can touch three other
            // providers.
            return AppModule_ProvideRegionRepositoryFactory.provideRegionRepository((CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (RegionDao) appComponentImpl.regionDaoProvider.get());
          case 19:
            return AppModule_ProvideFeedCacheFactory.provideFeedCache();
          // Reached only for ids outside 0 to 19, which initialize() never creates; adding a
          // provider means adding both a field assignment and a case here.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for the push notification service; it keeps no state of its own besides the app
   * component reference.
   */
  public static final class PushNotificationServiceSubcomponent extends AppServiceComponent {
    public final PushNotificationServiceSubcomponent pushNotificationServiceSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    /**
     * Only the app component is kept; the service passed from ServiceBuilder is not stored in a
     * field.
     */
    public PushNotificationServiceSubcomponent(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void injectPushNotificationService(PushNotificationService service) {
      injectPushNotificationService2(service);
    }

    /**
     * The injected helper is a new rxBusManager() from the app component, built on this call with
     * its own tagsDao().
     */
    public final PushNotificationService injectPushNotificationService2(PushNotificationService instance) {
      PushNotificationService_MembersInjector.injectHelper(instance, appComponentImpl.rxBusManager());
      return instance;
    }
  }

  /**
   * Middle scope between the app and its activities; it owns one provider and hands out activity
   * builders.
   */
  public static final class RetainedSubcomponent extends AppActivityRetainedComponent {
    public yv.d_2 retainedProvider;

    public final RetainedSubcomponent retainedSubcomponent = this;

    public final AppComponentImpl appComponentImpl;

    /**
     * Keeps the app component, then creates the single retained provider; holder is passed on to
     * initialize().
     */
    public RetainedSubcomponent(AppComponentImpl appComponentImpl, vv.g_2 holder) {
      this.appComponentImpl = appComponentImpl;
      initialize(holder);
    }

    /**
     * The only retained binding uses id 0, the one value RetainedProvider.get() accepts.
     */
    public final void initialize(vv.g_2 holder) {
      this.retainedProvider = yv.a_2.a(new RetainedProvider(appComponentImpl, retainedSubcomponent, 0));
    }

    /**
     * Each call returns a new ActivityBuilder that carries both this subcomponent and the app
     * component down to the activity scope.
     */
    @Override
    public tv.a_2 a() {
      return new ActivityBuilder(appComponentImpl, retainedSubcomponent);
    }

    /**
     * Reads the retained provider and casts to pv.a_2; a different return type would fail here
     * with a ClassCastException.
     */
    @Override
    public pv.a_2 b() {
      return (pv.a_2) retainedProvider.get();
    }

    /**
     * Single-case provider for the retained scope; the app component and subcomponent references
     * are kept but its one case uses neither.
     */
    public static final class RetainedProvider implements yv.d_2 {
      public final AppComponentImpl appComponentImpl;

      public final RetainedSubcomponent retainedSubcomponent;

      public final int id;

      public RetainedProvider(AppComponentImpl appComponentImpl, RetainedSubcomponent retainedSubcomponent, int id) {
        this.appComponentImpl = appComponentImpl;
        this.retainedSubcomponent = retainedSubcomponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // Any id other than 0 throws before anything is built, mirroring the default branch of the
        // other providers.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return vv.c_2.a();
      }
    }
  }

  /**
   * Per-view-model scope: holds the providers for seventeen view models and the repositories, APIs
   * and use cases they need, plus four module instances.
   */
  public static final class ViewModelComponentImpl extends AppViewModelComponent {
    /**
     * Fields whose provider is not passed through yv.a_2.a in initialize() build a new object on
     * each get(); the view model fields are all of this kind.
     */
    public yv.d_2 trackingViewModelProvider;

    public yv.d_2 articleViewModelProvider;

    public yv.d_2 zalbeNorViewModelProvider;

    public yv.d_2 gameApiProvider;

    public yv.d_2 gameRepositoryProvider;

    public yv.d_2 gameViewModelProvider;

    public yv.d_2 selriTiaApiProvider;

    public yv.d_2 selriTiaRepositoryProvider;

    public yv.d_2 selriTiaViewModelProvider;

    public yv.d_2 adServiceProvider;

    public yv.d_2 entityDaoProvider;

    public yv.d_2 entityRepositoryProvider;

    public yv.d_2 timeFormatterProvider;

    public yv.d_2 commentsRepositoryProvider;

    public yv.d_2 mainViewModelProvider;

    public yv.d_2 notificationSettingsProvider;

    public yv.d_2 notificationSuggestionRepositoryProvider;

    public yv.d_2 telviBexViewModelProvider;

    public yv.d_2 podcastsBookmarksViewModelProvider;

    public yv.d_2 pushChannelProviderProvider;

    public yv.d_2 pushSettingsViewModelProvider;

    public yv.d_2 readLaterDaoProvider;

    public yv.d_2 readLaterApiProvider;

    public yv.d_2 readLaterRepositoryProvider;

    public yv.d_2 readLaterViewModelProvider;

    public yv.d_2 recapDataSourceProvider;

    public yv.d_2 recapViewModelProvider;

    public yv.d_2 recommendationUseCaseProvider;

    public yv.d_2 recommendationViewModelProvider;

    public yv.d_2 regionViewModelProvider;

    public yv.d_2 bralaVioViewModelProvider;

    public yv.d_2 feedApiProvider;

    public yv.d_2 feedRepositoryProvider;

    public yv.d_2 feedSettingsRepositoryProvider;

    public yv.d_2 feedViewModelProvider;

    public yv.d_2 superMenuApiProvider;

    public yv.d_2 superMenuRepositoryProvider;

    public yv.d_2 superMenuViewModelProvider;

    public yv.d_2 videoPlayListDataSourceProvider;

    public yv.d_2 videoPlayListCacheProvider;

    public yv.d_2 videoPlayListRepositoryProvider;

    public yv.d_2 videoPlayListViewModelProvider;

    /**
     * Set before the constructor body, so initialize() can pass it to each
     * ViewModelSwitchingProvider.
     */
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    /**
     * These four module instances come from ViewModelBuilder.build(), which creates new ones per
     * component, and are passed into the game, SelriTia, feed and super menu factories.
     */
    public final RepositoryModule repositoryModule;

    public final NetworkModule networkModule;

    public final DataModule dataModule;

    public final StorageModule storageModule;

    /**
     * Stores the references and modules first, then initialize() creates the providers;
     * savedStateHandleParam and viewModelParams are forwarded to initialize().
     */
    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent, RepositoryModule repositoryModuleParam,
        NetworkModule networkModuleParam, StorageModule storageModuleParam,
        DataModule dataModuleParam, androidx.lifecycle.t0_2 savedStateHandleParam,
        pv.c_2 viewModelParams) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
      this.repositoryModule = repositoryModuleParam;
      this.networkModule = networkModuleParam;
      this.dataModule = dataModuleParam;
      this.storageModule = storageModuleParam;
      initialize(repositoryModuleParam, networkModuleParam, storageModuleParam, dataModuleParam, savedStateHandleParam, viewModelParams);
    }

    /**
     * Creates providers with ids 0 to 41; dependencies are assigned before the providers that read
     * them, although all reads happen later inside get().
     */
    public final void initialize(RepositoryModule repositoryModuleParam,
        NetworkModule networkModuleParam, StorageModule storageModuleParam,
        DataModule dataModuleParam, androidx.lifecycle.t0_2 savedStateHandleParam,
        pv.c_2 viewModelParams) {
      // The first three view model providers are left bare, so a get() on them constructs a new
      // view model every time.
      this.trackingViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 0);
      this.articleViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 1);
      this.zalbeNorViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 2);
      // Game wiring: API id 5 and repository id 4 are wrapped, view model id 3 is bare; case 3
      // reads gameRepositoryProvider, which reads gameApiProvider in case 4.
      this.gameApiProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 5));
      this.gameRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 4));
      this.gameViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 3);
      // Same pattern for SelriTia: API id 8 and repository id 7 wrapped, view model id 6 bare and
      // built through selriTiaUseCase().
      this.selriTiaApiProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 8));
      this.selriTiaRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 7));
      this.selriTiaViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 6);
      // Ids 10 to 14 are the MainViewModel inputs from this scope, all wrapped and assigned before
      // the bare MainViewModel provider (id 9) at the end of the group.
      this.adServiceProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 10));
      this.entityDaoProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 12));
      this.entityRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 11));
      this.timeFormatterProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 13));
      this.commentsRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 14));
      this.mainViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 9);
      // Notification settings (id 17) are shared by the suggestion repository (id 16) and
      // FeedViewModel (case 31), both reading this same field.
      this.notificationSettingsProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 17));
      this.notificationSuggestionRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 16));
      this.telviBexViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 15);
      this.podcastsBookmarksViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 18);
      // Push channel provider (id 20) is wrapped and read only by PushSettingsViewModel (id 19).
      this.pushChannelProviderProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 20));
      this.pushSettingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 19);
      // Read-later chain: DAO id 23 and API id 24 feed repository id 22, which feeds the bare view
      // model id 21.
      this.readLaterDaoProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 23));
      this.readLaterApiProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 24));
      this.readLaterRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 22));
      this.readLaterViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 21);
      // Recap data source (id 26) is wrapped; the recap view model (id 25) is bare.
      this.recapDataSourceProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 26));
      this.recapViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 25);
      // The recommendation use case lives in this scope, while its repository comes from the app
      // component's provider id 17.
      this.recommendationUseCaseProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 28));
      this.recommendationViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 27);
      // Region and BralaVio view models take only app-wide inputs, so no scoped repository is
      // created for them.
      this.regionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 29);
      this.bralaVioViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 30);
      // Feed: API id 33 and repository id 32 wrapped, settings repository id 34 wrapped, view
      // model id 31 bare.
      this.feedApiProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 33));
      this.feedRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 32));
      this.feedSettingsRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 34));
      this.feedViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 31);
      // Super menu: API id 37 feeds repository id 36, which superMenuUseCase() wraps for view
      // model id 35.
      this.superMenuApiProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 37));
      this.superMenuRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 36));
      this.superMenuViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 35);
      // Video playlist: data source id 40 and cache id 41 feed repository id 39, which feeds the
      // bare view model id 38.
      this.videoPlayListDataSourceProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 40));
      this.videoPlayListCacheProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 41));
      this.videoPlayListRepositoryProvider = yv.a_2.a(new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 39));
      this.videoPlayListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, retainedSubcomponent, viewModelComponentImpl, 38);
    }

    /**
     * A new SelriTiaUseCase is created on every call, around whatever selriTiaRepositoryProvider
     * returns for this component.
     */
    public final SelriTiaUseCase selriTiaUseCase() {
      return new SelriTiaUseCase((SelriTiaRepository) selriTiaRepositoryProvider.get());
    }

    /**
     * New FeedUseCase per call, over the repository from feedRepositoryProvider; case 31 calls
     * this once per FeedViewModel.
     */
    public final FeedUseCase feedUseCase() {
      return new FeedUseCase((FeedRepository) feedRepositoryProvider.get());
    }

    /**
     * New SuperMenuUseCase per call over superMenuRepositoryProvider; used only by case 35.
     */
    public final SuperMenuUseCase superMenuUseCase() {
      return new SuperMenuUseCase((SuperMenuRepository) superMenuRepositoryProvider.get());
    }

    /**
     * Pairs each of the seventeen key strings from ViewModelClassNames with its bare view model
     * provider and passes the finished map to yv.b_2.c; the map is rebuilt on each call.
     */
    @Override
    public Map a() {
      return yv.b_2.c(b0_2.g(17)
          .f(ViewModelClassNames.trackingViewModel, trackingViewModelProvider)
          .f(ViewModelClassNames.articleViewModel, articleViewModelProvider)
          .f(ViewModelClassNames.zalbeNorViewModel, zalbeNorViewModelProvider)
          .f(ViewModelClassNames.gameViewModel, gameViewModelProvider)
          .f(ViewModelClassNames.selriTiaViewModel, selriTiaViewModelProvider)
          .f(ViewModelClassNames.mainViewModel, mainViewModelProvider)
          .f(ViewModelClassNames.telviBexViewModel, telviBexViewModelProvider)
          .f(ViewModelClassNames.podcastsBookmarksViewModel, podcastsBookmarksViewModelProvider)
          .f(ViewModelClassNames.pushSettingsViewModel, pushSettingsViewModelProvider)
          .f(ViewModelClassNames.readLaterViewModel, readLaterViewModelProvider)
          .f(ViewModelClassNames.recapViewModel, recapViewModelProvider)
          .f(ViewModelClassNames.recommendationViewModel, recommendationViewModelProvider)
          .f(ViewModelClassNames.regionViewModel, regionViewModelProvider)
          .f(ViewModelClassNames.bralaVioViewModel, bralaVioViewModelProvider)
          .f(ViewModelClassNames.feedViewModel, feedViewModelProvider)
          .f(ViewModelClassNames.superMenuViewModel, superMenuViewModelProvider)
          .f(ViewModelClassNames.videoPlayListViewModel, videoPlayListViewModelProvider)
          .a());
    }

    /**
     * Returns b0_2.y() directly, without any of this component's providers.
     */
    @Override
    public Map b() {
      return b0_2.y();
    }

    // Creates the view model scoped binding selected by id.
    public static final class ViewModelSwitchingProvider implements yv.d_2 {
      /**
       * The three component references let a case read app-wide providers, retained state or
       * sibling providers of this same view model component.
       */
      public final AppComponentImpl appComponentImpl;

      public final RetainedSubcomponent retainedSubcomponent;

      public final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Ranges over 0 to 41 as assigned in initialize(); other values end in the AssertionError
       * branch.
       */
      public final int id;

      public ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          RetainedSubcomponent retainedSubcomponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.retainedSubcomponent = retainedSubcomponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Each call runs the selected case again; sharing depends on whether the field holding this
       * object was passed through yv.a_2.a.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            // The tracker comes from the app component, so all tracking view models receive
            // whatever provider id 11 returns.
            return new TrackingViewModel((Tracker) appComponentImpl.trackerProvider.get());
          case 1:
            // The article repository is rebuilt on each call through articleRepository(), while
            // the feedback, authentication and logger inputs come from app-wide providers.
            return new ArticleViewModel(appComponentImpl.articleRepository(), (FeedbackService) appComponentImpl.feedbackServiceProvider.get(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get(),
                (Logger) appComponentImpl.loggerProvider.get());
          case 2:
            return new ZalbeNorViewModel((AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 3:
            // Reads the repository field, not case 4 directly, so the repository follows that
            // field's yv.a_2.a wrapper.
            return new GameViewModel((GameRepository) viewModelComponentImpl.gameRepositoryProvider.get());
          case 4:
            // Needs the module instance from this component, the app dispatcher and the game API
            // from case 5.
            return RepositoryModule_ProvideGameRepositoryFactory.provideGameRepository(viewModelComponentImpl.repositoryModule, (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (GameApi) viewModelComponentImpl.gameApiProvider.get());
          case 5:
            return RepositoryModule_ProvideGameApiFactory.provideGameApi(viewModelComponentImpl.repositoryModule, (ApiClient) appComponentImpl.apiClientProvider.get());
          case 6:
            // Constructs a new use case for this view model; see selriTiaUseCase() above.
            return new SelriTiaViewModel(viewModelComponentImpl.selriTiaUseCase());
          case 7:
            return NetworkModule_ProvideSelriTiaRepositoryFactory.provideSelriTiaRepository(viewModelComponentImpl.networkModule, (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (LiveBlogApi) viewModelComponentImpl.selriTiaApiProvider.get());
          case 8:
            return NetworkModule_ProvideSelriTiaApiFactory.provideSelriTiaApi(viewModelComponentImpl.networkModule, (ApiClient) appComponentImpl.apiClientProvider.get());
          case 9:
            // Nine inputs from both scopes: resources, consent, game deeplinks, push service and
            // authentication come from the app component; ads, entities, time formatting and
            // comments come from this component.
            return new MainViewModel(appComponentImpl.resourceProvider(), (AdService) viewModelComponentImpl.adServiceProvider.get(), (EntityRepository) viewModelComponentImpl.entityRepositoryProvider.get(),
                (TimeFormatter) viewModelComponentImpl.timeFormatterProvider.get(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get(), (ConsentHelper) appComponentImpl.consentHelperProvider.get(),
                (GameDeeplinkProvider) appComponentImpl.gameDeeplinkProviderProvider.get(), (CommentsRepository) viewModelComponentImpl.commentsRepositoryProvider.get(), (PushService) appComponentImpl.pushServiceProvider.get());
          case 10:
            // The ad service depends only on the app-wide remote config service.
            return ViewModelModule_ProvideAdServiceFactory.provideAdService((RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
          case 11:
            // Entity repository over entity DAO (id 12), which comes from the app database
            // provider: one MainViewModel can reach the database through this chain.
            return ViewModelModule_ProvideEntityRepositoryFactory.provideEntityRepository((EntityDao) viewModelComponentImpl.entityDaoProvider.get());
          case 12:
            return ViewModelModule_ProvideEntityDaoFactory.provideEntityDao((AppDatabase) appComponentImpl.appDatabaseProvider.get());
          case 13:
            return ViewModelModule_ProvideTimeFormatterFactory.provideTimeFormatter();
          case 14:
            // Comments repository is built from the module-derived value alone.
            return ViewModelModule_ProvideCommentsRepositoryFactory.provideCommentsRepository(wv.b_2.a(appComponentImpl.appModule));
          case 15:
            // pushManager() runs its whole factory chain once for every
            // TelviBexViewModel created here.
            return new TelviBexViewModel((NotificationSuggestionRepository) viewModelComponentImpl.notificationSuggestionRepositoryProvider.get(), appComponentImpl.pushManager(), wv.b_2.a(appComponentImpl.appModule));
          case 16:
            // Suggestion repository over notification settings (id 17); the same settings field
            // also reaches FeedViewModel.
            return ViewModelModule_ProvideNotificationSuggestionRepositoryFactory.provideNotificationSuggestionRepository((NotificationSettings) viewModelComponentImpl.notificationSettingsProvider.get());
          case 17:
            return ViewModelModule_ProvideNotificationSettingsFactory.provideNotificationSettings(wv.b_2.a(appComponentImpl.appModule));
          case 18:
            return new PodcastsBookmarksViewModel((RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 19:
            // Uses a fresh rxBusManager() from the app component, so building this view model also
            // runs tagsDao() and reads the database provider.
            return new PushSettingsViewModel(appComponentImpl.rxBusManager(), (PushChannelProvider) viewModelComponentImpl.pushChannelProviderProvider.get(), wv.b_2.a(appComponentImpl.appModule));
          case 20:
            return ViewModelModule_ProvidePushChannelProviderFactory.providePushChannelProvider();
          case 21:
            return new ReadLaterViewModel((ReadLaterRepository) viewModelComponentImpl.readLaterRepositoryProvider.get(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 22:
            // Read-later repository takes the DAO (id 23), the dispatcher from the app scope and
            // the API (id 24) in that order.
            return ViewModelModule_ProvideReadLaterRepositoryFactory.provideReadLaterRepository((ReadLaterDao) viewModelComponentImpl.readLaterDaoProvider.get(), (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(),
                (ReadLaterApi) viewModelComponentImpl.readLaterApiProvider.get());
          case 23:
            return ViewModelModule_ProvideReadLaterDaoFactory.provideReadLaterDao((AppDatabase) appComponentImpl.appDatabaseProvider.get());
          case 24:
            return ViewModelModule_ProvideReadLaterApiFactory.provideReadLaterApi((ApiClient) appComponentImpl.apiClientProvider.get());
          case 25:
            return new RecapViewModel((RecapDataSource) viewModelComponentImpl.recapDataSourceProvider.get(), wv.b_2.a(appComponentImpl.appModule));
          case 26:
            return ViewModelModule_ProvideRecapDataSourceFactory.provideRecapDataSource();
          case 27:
            // Combines the app-wide recommendation repository, this scope's use case (id 28) and
            // remote config.
            return new RecommendationViewModel((RecommendationRepository) appComponentImpl.recommendationRepositoryProvider.get(), (RecommendationUseCase) viewModelComponentImpl.recommendationUseCaseProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
          case 28:
            // The use case gets the module-derived value, dispatcher, logger and authentication
            // service, all from the app component.
            return ViewModelModule_ProvideRecommendationUseCaseFactory.provideRecommendationUseCase(wv.b_2.a(appComponentImpl.appModule), (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (Logger) appComponentImpl.loggerProvider.get(),
                (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 29:
            return new RegionViewModel((RegionRepository) appComponentImpl.regionRepositoryProvider.get());
          case 30:
            return new BralaVioViewModel((AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 31:
            // Five inputs: a new feedUseCase(), feed settings (id 34), remote config, notification
            // settings (id 17) and the module-derived value.
            return new FeedViewModel(viewModelComponentImpl.feedUseCase(), (FeedSettingsRepository) viewModelComponentImpl.feedSettingsRepositoryProvider.get(), (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get(),
                (NotificationSettings) viewModelComponentImpl.notificationSettingsProvider.get(), wv.b_2.a(appComponentImpl.appModule));
          case 32:
            // The feed repository combines this scope's feed API (id 33) with the app-wide feed
            // cache (id 19) and dispatcher.
            return DataModule_ProvideFeedRepositoryFactory.provideFeedRepository(viewModelComponentImpl.dataModule, (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (FeedApi) viewModelComponentImpl.feedApiProvider.get(),
                (FeedCache) appComponentImpl.feedCacheProvider.get());
          case 33:
            return DataModule_ProvideFeedApiFactory.provideFeedApi(viewModelComponentImpl.dataModule, (ApiClient) appComponentImpl.apiClientProvider.get());
          case 34:
            // Feed settings repository uses the data module plus four app-wide values, so it
            // changes with the authentication and logger providers.
            return DataModule_ProvideFeedSettingsRepositoryFactory.provideFeedSettingsRepository(viewModelComponentImpl.dataModule, wv.b_2.a(appComponentImpl.appModule), (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(),
                (Logger) appComponentImpl.loggerProvider.get(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 35:
            // Builds a new super menu use case per view model plus the app-wide authentication
            // service.
            return new SuperMenuViewModel(viewModelComponentImpl.superMenuUseCase(), (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
          case 36:
            return StorageModule_ProvideSuperMenuRepositoryFactory.provideSuperMenuRepository(viewModelComponentImpl.storageModule, (CoroutineDispatcher) appComponentImpl.dispatcherProvider.get(), (SuperMenuApi) viewModelComponentImpl.superMenuApiProvider.get());
          case 37:
            return StorageModule_ProvideSuperMenuApiFactory.provideSuperMenuApi(viewModelComponentImpl.storageModule, (ApiClient) appComponentImpl.apiClientProvider.get());
          case 38:
            // Reads the repository field (id 39) rather than calling its factory, keeping the
            // repository under that field's wrapper.
            return new VideoPlayListViewModel((VideoPlayListRepository) viewModelComponentImpl.videoPlayListRepositoryProvider.get());
          case 39:
            // The repository takes the data source (id 40) and cache (id 41), both from this
            // component's providers.
            return ViewModelModule_ProvideVideoPlayListRepositoryFactory.provideVideoPlayListRepository((VideoPlayListDataSource) viewModelComponentImpl.videoPlayListDataSourceProvider.get(), (VideoPlayListCache) viewModelComponentImpl.videoPlayListCacheProvider.get());
          case 40:
            return ViewModelModule_ProvideVideoPlayListDataSourceFactory.provideVideoPlayListDataSource((CoroutineDispatcher) appComponentImpl.dispatcherProvider.get());
          case 41:
            return ViewModelModule_ProvideVideoPlayListCacheFactory.provideVideoPlayListCache();
          default:
            // Only ids outside 0 to 41 land here; a new view model needs a field, an id in
            // initialize() and a case here.
            throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as keys of the view model map.
    public abstract static class ViewModelClassNames {
      /**
       * These key strings and the ones in ViewModelKeyClassNames hold the same value under each
       * field name; the two maps line up only while both copies match.
       */
      public static String recommendationViewModel = "um.g";

      public static String trackingViewModel = "jm.b";

      public static String superMenuViewModel = "nq.h";

      public static String zalbeNorViewModel = "jq.a";

      public static String podcastsBookmarksViewModel = "vo.d";

      public static String regionViewModel = "xo.e";

      public static String gameViewModel = "om.e";

      public static String bralaVioViewModel = "com.pritefen.bralavio.c";

      public static String selriTiaViewModel = "pm.g";

      public static String mainViewModel = "gr.a";

      public static String recapViewModel = "vp.c";

      public static String feedViewModel = "wp.j";

      public static String articleViewModel = "fm.l";

      public static String readLaterViewModel = "to.k";

      public static String pushSettingsViewModel = "com.pritefen.push.a";

      public static String videoPlayListViewModel = "wm.c";

      public static String telviBexViewModel = "po.e";
    }
  }

  /**
   * Per-activity component: injects activity members from app-wide providers and hands out
   * fragment and view-model builders.
   */
  public static final class ActivitySubcomponentImpl extends AppActivityComponent {
    public final ActivitySubcomponentImpl activityComponent = this;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    /**
     * Stores the app and retained references; the activity passed by ActivityBuilder is not kept.
     */
    public ActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
    }

    /**
     * Each call builds a new key map and a new ViewModelBuilder bound to this activity's retained
     * subcomponent, then combines them through uv.b_2.a.
     */
    @Override
    public uv.a_2.c_2 a() {
      return uv.b_2.a(getViewModelKeys(), new ViewModelBuilder(appComponentImpl, retainedSubcomponent));
    }

    @Override
    public void injectGamesDestinationFeedbackActivity(GamesDestinationFeedbackActivity gamesDestinationFeedbackActivity) {
      injectGamesDestinationFeedbackActivity2(gamesDestinationFeedbackActivity);
    }

    /**
     * Empty body, so SettingsActivity receives nothing from this component.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public void injectVideoDestinationFeedbackActivity(VideoDestinationFeedbackActivity videoDestinationFeedbackActivity) {
      injectVideoDestinationFeedbackActivity2(videoDestinationFeedbackActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectLoginSeductionActivity(LoginSeductionActivity loginSeductionActivity) {
      injectLoginSeductionActivity2(loginSeductionActivity);
    }

    /**
     * Empty body, so BralaVioActivity receives no bindings from this component.
     */
    @Override
    public void injectBralaVioActivity(BralaVioActivity bralaVioActivity) {
    }

    /**
     * Empty as well: the onboarding push activity gets no members here.
     */
    @Override
    public void injectOnBoardingPushNotificationActivity(
        OnBoardingPushNotificationActivity onBoardingPushNotificationActivity) {
    }

    /**
     * New FragmentBuilder per call, carrying this activity component so fragments can reach its
     * view-model setup.
     */
    @Override
    public tv.c_2 i() {
      return new FragmentBuilder(appComponentImpl, retainedSubcomponent, activityComponent);
    }

    /**
     * Builds a seventeen-entry map from ViewModelKeyClassNames to values produced by the key
     * factories, rebuilt on each call.
     */
    public Map getViewModelKeys() {
      return yv.b_2.c(b0_2.g(17)
          .f(ViewModelKeyClassNames.trackingViewModel, TrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.articleViewModel, ArticleViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.zalbeNorViewModel, ZalbeNorViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.gameViewModel, GameViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.selriTiaViewModel, SelriTiaViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.mainViewModel, MainViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.telviBexViewModel, NotificationSuggestionsViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.podcastsBookmarksViewModel, PodcastsBookmarksViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.pushSettingsViewModel, PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.readLaterViewModel, ReadLaterViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.recapViewModel, RecapViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.recommendationViewModel, RecommendationViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.regionViewModel, RegionViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.bralaVioViewModel, ReportNewsViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.feedViewModel, FeedViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.superMenuViewModel, SuperMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .f(ViewModelKeyClassNames.videoPlayListViewModel, VideoPlayListViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .a());
    }

    /**
     * Only the feedback service is injected, from app-wide provider id 5.
     */
    public final GamesDestinationFeedbackActivity injectGamesDestinationFeedbackActivity2(
        GamesDestinationFeedbackActivity instance) {
      GamesDestinationFeedbackActivity_MembersInjector.injectFeedbackService(instance, (FeedbackService) appComponentImpl.feedbackServiceProvider.get());
      return instance;
    }

    /**
     * Injects the app-wide authentication service into the login activity.
     */
    public final LoginSeductionActivity injectLoginSeductionActivity2(LoginSeductionActivity instance) {
      LoginSeductionActivity_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    /**
     * Three members: cookie helper and region DAO come from app providers, while tagsDao() is
     * built fresh during this injection.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectCookieHelper(instance, (CookieHelper) appComponentImpl.cookieHelperProvider.get());
      MainActivity_MembersInjector.injectDao(instance, (RegionDao) appComponentImpl.regionDaoProvider.get());
      MainActivity_MembersInjector.injectTagsDao(instance, appComponentImpl.tagsDao());
      return instance;
    }

    /**
     * Same single feedback-service injection as the games feedback activity.
     */
    public final VideoDestinationFeedbackActivity injectVideoDestinationFeedbackActivity2(
        VideoDestinationFeedbackActivity instance) {
      VideoDestinationFeedbackActivity_MembersInjector.injectFeedbackService(instance, (FeedbackService) appComponentImpl.feedbackServiceProvider.get());
      return instance;
    }

    // Class names of the view models, used as keys of the view model key map.
    public abstract static class ViewModelKeyClassNames {
      /**
       * Key names used by getViewModelKeys(); values match ViewModelClassNames field for field.
       */
      public static String podcastsBookmarksViewModel = "vo.d";

      public static String superMenuViewModel = "nq.h";

      public static String bralaVioViewModel = "com.pritefen.bralavio.c";

      public static String recommendationViewModel = "um.g";

      public static String readLaterViewModel = "to.k";

      public static String pushSettingsViewModel = "com.pritefen.push.a";

      public static String feedViewModel = "wp.j";

      public static String gameViewModel = "om.e";

      public static String mainViewModel = "gr.a";

      public static String regionViewModel = "xo.e";

      public static String trackingViewModel = "jm.b";

      public static String articleViewModel = "fm.l";

      public static String videoPlayListViewModel = "wm.c";

      public static String selriTiaViewModel = "pm.g";

      public static String telviBexViewModel = "po.e";

      public static String zalbeNorViewModel = "jq.a";

      public static String recapViewModel = "vp.c";
    }
  }

  /**
   * Per-fragment component: injects fragment members and forwards view-model setup to its
   * activity.
   */
  public static final class FragmentSubcomponentImpl extends AppFragmentComponent {
    public final FragmentSubcomponentImpl fragmentSubcomponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    public final ActivitySubcomponentImpl activityComponent;

    /**
     * Keeps the three enclosing components; the fragment itself is not stored.
     */
    public FragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent, ActivitySubcomponentImpl activityComponent,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Delegates to the activity component, so each call builds a new map and ViewModelBuilder
     * scoped to the hosting activity's retained subcomponent.
     */
    @Override
    public uv.a_2.c_2 a() {
      return activityComponent.a();
    }

    /**
     * Empty, as are the push tag details, push channels list and super menu fragments further
     * down; none of them gets members here.
     */
    @Override
    public void injectGamesDestinationFragment(GamesDestinationFragment gamesDestinationFragment) {
    }

    @Override
    public void injectPushTagDetailsFragment(PushTagDetailsFragment pushTagDetailsFragment) {
    }

    @Override
    public void injectReadLaterRequestLoginFragment(ReadLaterRequestLoginFragment readLaterRequestLoginFragment) {
      injectReadLaterRequestLoginFragment2(readLaterRequestLoginFragment);
    }

    @Override
    public void injectMyListFragment(MyListFragment myListFragment) {
      injectMyListFragment2(myListFragment);
    }

    @Override
    public void injectZalbeNorFragment(ZalbeNorFragment zalbeNorFragment) {
      injectZalbeNorFragment2(zalbeNorFragment);
    }

    @Override
    public void injectCollectionsFragment(CollectionsFragment collectionsFragment) {
      injectCollectionsFragment2(collectionsFragment);
    }

    @Override
    public void injectAppInfoFragment(AppInfoFragment appInfoFragment) {
      injectAppInfoFragment2(appInfoFragment);
    }

    @Override
    public void injectArticleDetailNativeFragment(ArticleDetailNativeFragment articleDetailNativeFragment) {
      injectArticleDetailNativeFragment2(articleDetailNativeFragment);
    }

    @Override
    public void injectPushChannelsListFragment(PushChannelsListFragment pushChannelsListFragment) {
    }

    @Override
    public void injectMijnOmgevingFragment(MijnOmgevingFragment mijnOmgevingFragment) {
      injectMijnOmgevingFragment2(mijnOmgevingFragment);
    }

    @Override
    public void injectCollectionsArticleViewerDialog(CollectionsArticleViewerDialog collectionsArticleViewerDialog) {
      injectCollectionsArticleViewerDialog2(collectionsArticleViewerDialog);
    }

    @Override
    public void injectDarkModeDialogFragment(DarkModeDialogFragment darkModeDialogFragment) {
      injectDarkModeDialogFragment2(darkModeDialogFragment);
    }

    @Override
    public void injectRegionOnBoardingFragment(RegionOnBoardingFragment regionOnBoardingFragment) {
      injectRegionOnBoardingFragment2(regionOnBoardingFragment);
    }

    @Override
    public void injectSectionFragment(SectionFragment sectionFragment) {
      injectSectionFragment2(sectionFragment);
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
      injectFeedbackFragment2(feedbackFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectSuperMenuFragment(SuperMenuFragment superMenuFragment) {
    }

    /**
     * Two members, both from app-wide providers: the Temptation object (id 10) and the
     * authentication service.
     */
    public final AppInfoFragment injectAppInfoFragment2(AppInfoFragment instance) {
      AppInfoFragment_MembersInjector.injectTemptation(instance, (Temptation) appComponentImpl.temptationProvider.get());
      AppInfoFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final ArticleDetailNativeFragment injectArticleDetailNativeFragment2(
        ArticleDetailNativeFragment instance) {
      ArticleDetailNativeFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    /**
     * Section fragments get the feedback service and authentication service from their app-wide
     * providers.
     */
    public final SectionFragment injectSectionFragment2(SectionFragment instance) {
      SectionFragment_MembersInjector.injectFeedbackService(instance, (FeedbackService) appComponentImpl.feedbackServiceProvider.get());
      SectionFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final CollectionsArticleViewerDialog injectCollectionsArticleViewerDialog2(
        CollectionsArticleViewerDialog instance) {
      CollectionsArticleViewerDialog_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final CollectionsFragment injectCollectionsFragment2(CollectionsFragment instance) {
      CollectionsFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final DarkModeDialogFragment injectDarkModeDialogFragment2(
        DarkModeDialogFragment instance) {
      DarkModeDialogFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final ZalbeNorFragment injectZalbeNorFragment2(
        ZalbeNorFragment instance) {
      // ZalbeNorFragment and MijnOmgevingFragment both read the same app-wide
      // preferencesProvider.
      ZalbeNorFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }

    /**
     * Single injection of the app-wide feedback service.
     */
    public final FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
      FeedbackFragment_MembersInjector.injectFeedbackService(instance, (FeedbackService) appComponentImpl.feedbackServiceProvider.get());
      return instance;
    }

    public final MijnOmgevingFragment injectMijnOmgevingFragment2(MijnOmgevingFragment instance) {
      MijnOmgevingFragment_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
      return instance;
    }

    /**
     * My list fragment only needs remote config, read from app provider id 9.
     */
    public final MyListFragment injectMyListFragment2(MyListFragment instance) {
      MyListFragment_MembersInjector.injectRemoteConfigService(instance, (RemoteConfigService) appComponentImpl.remoteConfigServiceProvider.get());
      return instance;
    }

    public final ReadLaterRequestLoginFragment injectReadLaterRequestLoginFragment2(
        ReadLaterRequestLoginFragment instance) {
      ReadLaterRequestLoginFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    public final RegionOnBoardingFragment injectRegionOnBoardingFragment2(
        RegionOnBoardingFragment instance) {
      RegionOnBoardingFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }

    /**
     * Settings fragment receives the app-wide authentication service and nothing else.
     */
    public final SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectAuthenticationService(instance, (AuthenticationService) appComponentImpl.authenticationServiceProvider.get());
      return instance;
    }
  }

  /**
   * One-shot builder for the push notification service component; the service stays null until
   * a(...) sets it.
   */
  public static final class ServiceBuilder implements tv.d_2 {
    public Service service;

    public final AppComponentImpl appComponentImpl;

    public ServiceBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Passes the stored service, null included, to yv.c_2.a, then builds a subcomponent around the
     * app component.
     */
    @Override
    public AppServiceComponent build() {
      yv.c_2.a(service, Service.class);
      return new PushNotificationServiceSubcomponent(appComponentImpl, service);
    }

    @Override
    public ServiceBuilder a(Service service) {
      this.service = (Service) yv.c_2.b(service);
      return this;
    }
  }

  /**
   * Needs two inputs, a saved state handle through b(...) and view-model params through a(...),
   * before build().
   */
  public static final class ViewModelBuilder implements tv.e_2 {
    public androidx.lifecycle.t0_2 savedStateHandle;

    public pv.c_2 viewModelParams;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    public ViewModelBuilder(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
    }

    /**
     * Both stored values are passed to yv.c_2.a before construction, so calling build() after
     * setting only one of them passes a null.
     */
    @Override
    public AppViewModelComponent build() {
      yv.c_2.a(savedStateHandle, androidx.lifecycle.t0_2.class);
      yv.c_2.a(viewModelParams, pv.c_2.class);
      // Each build creates new RepositoryModule, NetworkModule, StorageModule and DataModule
      // instances, so no two view model components share module objects.
      return new ViewModelComponentImpl(appComponentImpl, retainedSubcomponent, new RepositoryModule(), new NetworkModule(), new StorageModule(), new DataModule(), savedStateHandle, viewModelParams);
    }

    /**
     * Stores the handle and returns this; calling again replaces the earlier handle.
     */
    @Override
    public ViewModelBuilder b(androidx.lifecycle.t0_2 handle) {
      this.savedStateHandle = (androidx.lifecycle.t0_2) yv.c_2.b(handle);
      return this;
    }

    @Override
    public ViewModelBuilder a(pv.c_2 params) {
      this.viewModelParams = (pv.c_2) yv.c_2.b(params);
      return this;
    }
  }

  /**
   * Builder for fragment components; carries the activity component so the fragment can forward
   * view-model requests to it.
   */
  public static final class FragmentBuilder implements tv.c_2 {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    public final ActivitySubcomponentImpl activityComponent;

    public FragmentBuilder(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent, ActivitySubcomponentImpl activityComponent) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Passes the stored fragment to yv.c_2.a, then constructs the fragment component with all
     * three enclosing components.
     */
    @Override
    public AppFragmentComponent build() {
      yv.c_2.a(fragment, Fragment.class);
      return new FragmentSubcomponentImpl(appComponentImpl, retainedSubcomponent, activityComponent, fragment);
    }

    @Override
    public FragmentBuilder a(Fragment fragment) {
      this.fragment = (Fragment) yv.c_2.b(fragment);
      return this;
    }
  }

  /**
   * Builder for activity components, created by RetainedSubcomponent.a() with that subcomponent
   * attached.
   */
  public static final class ActivityBuilder implements tv.a_2 {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final RetainedSubcomponent retainedSubcomponent;

    public ActivityBuilder(AppComponentImpl appComponentImpl,
        RetainedSubcomponent retainedSubcomponent) {
      this.appComponentImpl = appComponentImpl;
      this.retainedSubcomponent = retainedSubcomponent;
    }

    @Override
    public ActivityBuilder a(Activity activity) {
      this.activity = (Activity) yv.c_2.b(activity);
      return this;
    }

    /**
     * Constructs the activity component once the activity has been handed to yv.c_2.a; the builder
     * can be reused and each build gives a new component.
     */
    @Override
    public AppActivityComponent build() {
      yv.c_2.a(activity, Activity.class);
      return new ActivitySubcomponentImpl(appComponentImpl, retainedSubcomponent, activity);
    }
  }

  /**
   * Builder for the retained scope, handed out by AppComponentImpl.d(); the holder stays null
   * until a(...) is called.
   */
  public static final class RetainedBuilder implements tv.b_2 {
    public vv.g_2 holder;

    public final AppComponentImpl appComponentImpl;

    public RetainedBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Passes the holder to yv.c_2.a, then creates a RetainedSubcomponent, which sets up its single
     * retained provider in its constructor.
     */
    @Override
    public AppActivityRetainedComponent build() {
      yv.c_2.a(holder, vv.g_2.class);
      return new RetainedSubcomponent(appComponentImpl, holder);
    }

    @Override
    public RetainedBuilder a(vv.g_2 holder) {
      this.holder = (vv.g_2) yv.c_2.b(holder);
      return this;
    }
  }
}
