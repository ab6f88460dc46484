/*
 * Hosts the app's main screen: it inflates a layout with a bottom navigation bar bound to a
 * navigation graph, and routes launch and new intents (push payloads, deep links) to the view
 * model. It reacts to the view model's state flow by updating menu badges, showing temptation
 * views and asking for notification permission. Lazily built helpers depend on navController, so
 * onCreate sets the content view before adding them as lifecycle observers. It also keeps web
 * cookies in line with login state. Once per install, it copies stored region push channel ids
 * into tag push rows.
 */
package com.pritefen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ValueCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.extension2.getPushPayload
import com.pritefen.extension2.hasLocationPermission
import com.pritefen.extension2.lockPortraitUnlessTablet
import com.pritefen.menu.sausage.SausageNavigationView
import com.pritefen.temptationviews.ToasterContainer
import com.pritefen.webview.CookieHelper
import com.pellatix.temptationsdk.data.model.ContentType
import abtesting.VwoManager
import app.analytics.Analytics2 as Analytics
import app.analytics.NavigationStackObserver
import app.analytics.TrackingEventForwarder
import appstate.AppStartHandler
import appstate.AppStopHandler
import app.article.section.Callback
import app.base.BooleanFunctionAdapter
import base.StackEmptiedObserver
import app.content.RegionDao
import app.content.TagPushDao
import app.deeplink.DeepLinkRequest
import app.tornevel.TorneVelHandler
import app.dynamicconfig.DynamicConfigLoaderImpl
import app.menu.BottomMenuStateHandler
import app.menu.NavMenuBus
import app.menu.StatusBarColorListener
import app.navigation.NavLifecycleObserver
import app.push.tagpush.PushChannelsLocalStorage
import app.push.tagpush2.TagPushNamespace
import be.pellatix.android.news.mobile7sur7.R
import do_.navbar.NavMenuItem
import location.LocationHelper
import messaging.InAppMessages
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerRoot
import snackbar.SnackbarHost
import temptation.TemptationViewDisplayer
import temptation.TemptationViewModelResult
import entity.TagEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale

/**
 * cookieHelper, pushDao and tagPushDao are lateinit: they must be assigned before onCreate reaches
 * initCookies and the region migration, or reading them throws
 * UninitializedPropertyAccessException.
 */
class MainActivity : InjectableActivity() {

    /**
     * Set from outside this class. It is answered and cleared in onActivityResult for request
     * 12103, so this class answers each stored callback at most once.
     */
    internal var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    private var bottomNavigation: SausageNavigationView? = null
    private var toasterContainer: ToasterContainer? = null

    /**
     * Computed on every read from the bar's selected item id. Before onCreate binds the bar, null
     * is passed to findByTabId.
     */
    val currentNavigationTab get() = TabDestination.findByTabId(bottomNavigation?.selectedItemId)

    lateinit var cookieHelper: CookieHelper
    lateinit var pushDao: RegionDao
    lateinit var tagPushDao: TagPushDao

    /**
     * The same flow that subscribeOnMainUIState collects, exposed for other readers.
     */
    val mainUiStateFlow
        get() = viewModel.getState()

    /**
     * Lazy because the fragment exists only after setContentView in onCreate. An earlier read
     * finds null, and the non-null cast throws.
     */
    private val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    }
    /**
     * Each lazy helper below needs navController, so none of them may be touched before
     * setContentView.
     */
    val navController by lazy { navHostFragment.navController }
    private val windowController by lazy { StatusBarColorListener(navController, window, this) }
    private val webViewCoordinator by lazy {
        // When the observer reports an emptied stack, stackEmptiedL2 pops navController once on
        // the UI thread.
        StackEmptiedObserver({ stackEmptiedL2() }, navController)
    }
    private val analyticsTracker by lazy {
        TrackingEventForwarder()
    }
    private val rootViewBinder by lazy {
        // Deep link strings from snackbars are parsed into a Uri and sent through
        // viewModel.handleDeepLink, the same path used for deferred deep links.
        SnackbarHost(requireViewById(android.R.id.content)) { deeplink: String ->
            viewModel.handleDeepLink(DeepLinkRequest(Uri.parse(deeplink)))
        }
    }

    private val playerController by lazy {
        NavLifecycleObserver(navController)
    }
    /**
     * The starting enabled state is read while the activity is being constructed. After that,
     * setUpBackNavigation updates isEnabled on each destination change, so this callback only runs
     * away from the NEWS tab. When it is disabled, the dispatcher's other handlers take back
     * presses.
     */
    private val backPressedCallback: OnBackPressedCallback = object :
        OnBackPressedCallback(currentNavigationTab != TabDestination.NEWS) {
        override fun handleOnBackPressed() {

            val definedRootElements = listOf(
                R.id.dossier_screen,
                R.id.section_screen,
                R.id.article_screen,
                R.id.football_center,
                R.id.weather_section_screen,
                R.id.region_picker,
                R.id.vacancies_screen,
                R.id.digital_paper,
            )

            // Selects the news menu tab instead of popping when the current entry is news_tab and
            // the previous one is not a listed root. With no previous entry the id is null, and
            // null !in the list is true, so the tab switch happens. If the previous entry is
            // article_screen, the stack is popped back to it.
            if (navController.currentBackStackEntry?.destination?.id == R.id.news_tab &&
                navController.previousBackStackEntry?.destination?.id !in definedRootElements
            ) {
                setSelectedTab(R.id.menu_news)
            } else {
                navController.popBackStack()
            }
        }
    }

    /**
     * Registered in a property initializer so that it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    /**
     * NO_CHANGES_NEEDED does nothing. STAY_ON_REGIO_OR_NEWS leaves the region tab in place when it
     * is selected. Any other case selects the tab id carried by the destination, including
     * STAY_ON_REGIO_OR_NEWS when region is not selected.
     */
    override fun openScreen(index: TabDestination, payload: HashMap<String, String>) {
        if (index == TabDestination.NO_CHANGES_NEEDED) return

        if (index == TabDestination.STAY_ON_REGIO_OR_NEWS
            && bottomNavigation?.selectedItemId == TabDestination.REGION.tabId
        ) {
            return
        } else {
            setSelectedTab(index.tabId)
        }
    }

    /**
     * An exception thrown while dispatching a touch is printed and the event is reported as
     * unhandled (false), so it does not reach the caller.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 34 handles the location permission outcome. With permission, location settings
        // are checked with an empty callback. Without it, consent is tracked as "false" in both
        // branches, and the rationale is shown only when the v3.b.l checks for coarse and fine
        // location do not both pass.
        if (requestCode == 34) {
            if (hasLocationPermission()) {
                LocationHelper.checkLocationSettings(this) {}
            } else if (v3.b.l(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) && v3.b.l(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                Analytics.track("isLocationConsentGiven", "false")
            } else {
                Analytics.track("isLocationConsentGiven", "false")
                LocationHelper.showPermissionRationale(this)
            }
        } else if (requestCode == 35) {
            // Any result other than RESULT_OK leaves consent unset and skips loading weather.
            if (resultCode == RESULT_OK) {
                LocationHelper.setLocationConsentGiven()
                viewModel.loadWeather(applicationContext)
            }
        } else if (requestCode == 12103) {
            // A null result or null data answers fileChooserCallback with null.
            fileChooserCallback?.onReceiveValue(data?.data?.let { arrayOf(it) })
            // Cleared so that a later result cannot answer the same callback a second time.
            fileChooserCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        i4.c.b.a(this)
        configureLocale()
        // Config loading and the VWO setup run in this order inside one coroutine, but onCreate
        // does not wait for them. The rest of startup may run before either finishes.
        lifecycleScope.launch {
            loadDynamicConfig()
            initializeVWO()
        }
        lockPortraitUnlessTablet()
        // Must come before any findViewById, requireViewById or navController access below.
        setContentView(R.layout.main_alternative)
        // The SDK's miniplayer shows the current audio above the bottom bar.
        requireViewById<ComposeView>(R.id.miniplayer_host).setContent { MiniplayerRoot() }

        toasterContainer = findViewById(R.id.toaster_container)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        // Links item selection to navController destinations.
        bottomNavigation?.setupWithNavController(navController)
        // Reselecting the current tab does not navigate; it tells the visible Callback fragment
        // instead.
        bottomNavigation?.setOnItemReselectedListener { notifyVisibleFragment() }

        subscribeToMenuItemTap()
        subscribeOnMainUIState()

        // The helper's flow is collected in lifecycleScope and stops when the activity is
        // destroyed.
        bottomNavigation?.let {
            createBottomNavigationHelper(it)
                .initListener()
                .launchIn(lifecycleScope)
        }

        // Adding these observers forces the lazy helpers to be built, which is safe only now that
        // the layout exists.
        lifecycle.addObserver(windowController)
        lifecycle.addObserver(webViewCoordinator)
        lifecycle.addObserver(analyticsTracker)
        lifecycle.addObserver(rootViewBinder)
        lifecycle.addObserver(playerController)
        initFromIntent()
        initStartUp()

        // The lambda reads currentNavigationTab each time it is called, so it always reports the
        // tab selected at that moment.
        NavigationStackObserver(navController, lifecycleScope) {
            currentNavigationTab.pageWorldIdentifier
        }
        reportAppReady()
        attachToViewModel()
        setUpBackNavigation()
        registerSupportFragmentManager()
        initCookies()

        // Launched last, so the migration never delays the earlier setup. tagPushDao must already
        // be set.
        lifecycleScope.launch { migrateRegioPushToTags() }
    }

    /**
     * Sets the cookies once right away. subscribeOnLoginLogout then sets them again on each auth
     * emission.
     */
    private fun initCookies() {
        val startingUrl = "https://www.newssite.example"
        cookieHelper.setAllCookies(startingUrl)
        subscribeOnLoginLogout()
    }

    private fun subscribeOnLoginLogout() {
        // The second argument is true when there is no auth info or it has no sub. Collection
        // stops when the activity drops below RESUMED and restarts when it returns to RESUMED.
        authManager.getAuthenticationInfoFlow()
            .onEach { authInfo ->
                cookieHelper.setAllCookies(
                    "https://www.newssite.example",
                    authInfo?.sub == null
                )
            }.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Toaster views are removed and every pooled video is stopped when the activity is
        // destroyed.
        toasterContainer?.removeAllViews()
        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handlePushPayloadFromIntent and handleIntentData read the intent property, so setIntent
        // must run first or they would see the old intent.
        setIntent(intent)

        handlePushPayloadFromIntent()
        handleIntentData()
    }

    override fun onStop() {
        super.onStop()
        // Started in lifecycleScope, which stays active after onStop until destroy, so the stop
        // handler can run.
        lifecycleScope.launch {
            AppStopHandler.onAppStop(this@MainActivity.applicationContext)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Builds a configuration from the current navigation graph with the adapter always
        // answering false; the up result is whatever e8.c.a returns for it.
        val appBarConfiguration = e8.b_2.a_2(navController.graph)
            .c(null)
            .b(BooleanFunctionAdapter { false })
            .a()
        return e8.c.a(navController, appBarConfiguration)
    }

    suspend fun fetchContent(contentType: ContentType, contentId: String) {
        // Passes the Application, not the activity, into the view model request.
        viewModel.requestTemptationView(application, contentType, contentId)
    }

    private fun subscribeOnMainUIState() {
        // For each state emission, in order: f is called for every NavMenuItem's menuRes, the
        // temptation result is handled, badges are added, and notification permission is requested
        // when flagged. An exception in this block reaches catch, which prints it and ends
        // collection, so later states are not applied.
        viewModel.getState().onEach {
            for (item in NavMenuItem.values()) {
                bottomNavigation?.f(item.menuRes)
            }
            showTemptationWall(it.temptationView)
            bottomNavigation?.addBadges(it.badgeList)
            if (it.requestPushPermission) requestNotificationPermission()
        }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }

    private fun subscribeToFacebookDeferredDeepLinks() {
        // Each emitted URI is turned back into a string and parsed again before handling. Failures
        // are printed and recorded to Crashlytics. Like the cookie flow, this is collected only
        // while the activity is resumed.
        val subscription = TorneVelHandler().getFacebookDeferredDeepLinkFlow(this)
        subscription.onEach { uri ->
            viewModel.handleDeepLink(DeepLinkRequest(Uri.parse(uri.toString())))
        }.catch {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)

    }

    private fun subscribeToMenuItemTap() {
        // Null menu items are skipped. Each non-null tap bumps the last clicked notification
        // version in the view model.
        NavMenuBus.getNavMenuFlow()
            .onEach { it -> it?.let { viewModel.bumpLastClickedNotificationVersion(it) } }
            .catch { it.printStackTrace() }.launchIn(lifecycleScope)
    }

    private fun initCoordinators() {
        // Runs in this order on every onCreate: count the app open, then the rating request, then
        // the push permission request.
        viewModel.updateAppOpensCount()
        viewModel.requestRating(this)
        viewModel.requestPushPermission(this)
    }

    private fun setSelectedTab(tabId: Int) {
        // Skips the call when the tab is already selected, so openScreen and back handling never
        // re-select the current item.
        if (bottomNavigation?.selectedItemId != tabId) {
            bottomNavigation?.setSelectedItemId(tabId)
        }
    }

    private fun setUpBackNavigation() {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Keeps the callback's enabled flag equal to "current tab is not NEWS" after every
        // destination change.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            backPressedCallback.isEnabled = currentNavigationTab != TabDestination.NEWS
        }
    }

    private fun attachToViewModel() {
        viewModel.checkSSO(this)
        observeUpdates()
    }

    private fun initFromIntent() {
        handlePushPayloadFromIntent()
        handleIntentData()
    }

    /**
     * Does nothing when the application context is not a MainApplication.
     */
    private fun registerSupportFragmentManager() {
        (applicationContext as? MainApplication)?.showFeedback(supportFragmentManager)
    }

    private fun createBottomNavigationHelper(navigationView: SausageNavigationView): BottomMenuStateHandler {
        return BottomMenuStateHandler(
            resources,
            navigationView,
            requireViewById(R.id.bottom_menu_shadow),
            navController,
            requireViewById(R.id.miniplayer_host),
        )
    }

    private fun notifyVisibleFragment() {
        // Finds the first child fragment implementing Callback under the primary navigation
        // fragment and calls onChanged on it. When either one is missing, nothing happens.
        this.supportFragmentManager.primaryNavigationFragment?.let { fragment ->
            fragment.childFragmentManager.let { it ->
                it.fragments
                    .firstOrNull { fragment -> fragment is Callback }
                    ?.let { navFragment ->
                        (navFragment as? Callback)?.onChanged()
                    }
            }

        }

    }

    private fun stackEmptiedL2() {
        // runOnUiThread runs the pop at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread { navController.popBackStack() }
    }

    /**
     * Handles any push notification data from the intent
     */
    private fun handlePushPayloadFromIntent() {
        val pushPayload = intent.getPushPayload()
        // Intents without a push payload are ignored here.
        if (pushPayload != null) {
            viewModel.processPushNotification(pushPayload, applicationContext)
        }
    }

    private fun showTemptationWall(temptationWall: TemptationViewModelResult?) {
        // Always refresh app state
        viewModel.refreshApp()

        // Show temptation wall if present
        temptationWall?.let {
            TemptationViewDisplayer(supportFragmentManager, toasterContainer).showResult(it)
        }
    }

    // The permission result is not used.
    private fun onPermissionResult(isGranted: Boolean) {
    }

    /**
     * resetPayWall runs on every call. The permission prompt is launched only on API 33 and up,
     * the first level with the POST_NOTIFICATIONS runtime permission.
     */
    private fun requestNotificationPermission() {
        viewModel.resetPayWall()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    }

    private fun reportAppReady() {
        // Sends the ready event with empty parameters before in-app messages are unsuppressed.
        Analytics.trackEvent("app_ready_for_iam", HashMap())
        InAppMessages.setInAppMessagesSuppressed(false)
    }

    private fun initStartUp() {

        // The start handler runs in a coroutine, while initSdks, deferred deep link collection and
        // the coordinators run right away on this thread.
        lifecycleScope.launch {
            AppStartHandler().onAppStart(this@MainActivity.applicationContext)
        }
        initSdks()
        subscribeToFacebookDeferredDeepLinks()
        initCoordinators()
    }

    private suspend fun loadDynamicConfig() {
        DynamicConfigUtils.initDynamicConfig(DynamicConfigLoaderImpl())
    }

    private suspend fun initializeVWO() {
        VwoManager.initialize(this)
        VwoManager.start()
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. Null extras are
         * replaced with Bundle.EMPTY so putExtras always gets a bundle.
         */
        fun start(context: Context, uri: Uri?, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            intent.putExtras(extras ?: Bundle.EMPTY)
            context.startActivity(intent)
        }
    }

    /**
     * Sets fr-BE as the default locale and creates a configuration context for it.
     */
    private fun configureLocale() {
        val locale = Locale("fr", "BE")
        Locale.setDefault(locale)

        val config = Configuration()
        config.locale = locale
        // The configuration context returned here is not stored or applied.
        baseContext.createConfigurationContext(config)
    }

    private suspend fun migrateRegioPushToTags() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(
            this
        )

        // Once the flag is stored as true, the migration returns immediately on every later start.
        if (prefs.getBoolean("REGION_PUSH_MIGRATED", false)) return
        // Keys are compared with the channel ids from PushChannelsLocalStorage; values are the tag
        // URNs that get inserted. The map is only read.
        val regionPushMap = hashMapOf(
            "b187b791-3b80-4ab7-86e1-86118daa7cf9" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_2",
            "ba140c76-fb40-496b-a2a8-1ebcd738f31e" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_5",
            "48e9314b-831b-46f7-a3c6-a84564a0529f" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_7",
            "da3f2615-0d02-470b-a538-e1b2912ee8f1" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_71",
            "fa824388-1163-40d9-ae76-4bebbecd2e02" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_8",
            "94484413-a1a6-448b-9ea5-2740d118089b" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_107",
            "d3e92252-60c8-465d-ae9b-5628f560228c" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_116",
            "13c78d6e-c023-4e84-9269-04408833a120" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_3",
            "d810b30b-e909-4b18-ada9-63ba8573e7ca" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_150",
            "1149c187-4e96-4c14-9ec5-193538e0d455" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_10",
            "96712ce0-9bdb-4b8f-bb64-c5e454d71918" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_202",
            "e963f82d-a775-466d-aa49-2b8ebb1ad06a" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_283",
            "86409c22-e814-4b92-aa38-148a85ca165c" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_9",
            "a3158c11-a81a-4c3e-9690-abd2cd493cb2" to "urn:garnolin:publishing:section:net.pellatix.brand.ad/AD_REGIO_353",
            "25358531-a3d6-4069-8d1b-359fcbffa34b" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_KORTRIJK",
            "d697854d-7baa-402a-bce5-5f8ecc5cfe5a" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_ROESELARE",
            "0a262895-c9d1-4a16-a5e2-e4b1361dd3f6" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_BRUGGE",
            "3b4dd31a-46e3-493c-badd-b5107fa81624" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_ANTWERPEN",
            "7e78cccf-dd34-436b-a91b-f94adf55b592" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_MECHELEN",
            "446a7aeb-7c10-4162-8637-a4bd49067eb6" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_BRUSSEL",
            "22900a34-878d-4ad5-a810-8947eca573d0" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_LEUVEN",
            "4d16d18f-b26d-42e0-b261-a9ad6014a3ad" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_GENT",
            "55e73307-3ed2-4cb9-8c4f-04d8d009c038" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_AALST",
            "fc4b31e0-690a-4c1d-abe2-0d2d44e4af5b" to "urn:garnolin:publishing:section:net.pellatix.brand.hln/HLN_SITE_REGIO_DENDERMONDE",
            "eec78bd5-9938-40fd-80e9-eac078e987db" to "urn:garnolin:publishing:section:net.pellatix.brand.tubantia/TT_REGIO_1_1",
            "bb7fe27d-23f0-4f49-a783-10951a0e0351" to "urn:garnolin:publishing:section:net.pellatix.brand.tubantia/TT_REGIO_2_1",
            "82c9fa1c-dbe2-41d3-9a0d-13de25b3bbfd" to "urn:garnolin:publishing:section:net.pellatix.brand.tubantia/TT_REGIO_3_1",
            "89520c64-5eee-47df-a4a8-d17b6340332c" to "urn:garnolin:publishing:section:net.pellatix.brand.destentor/ST_REGIO_2",
            "b309b0ea-240b-4fee-95bc-f853ee592b14" to "urn:garnolin:publishing:section:net.pellatix.brand.destem/DESTEM_REGIO_2",
            "54627c91-62f4-4e0c-9366-a0a7b9ce63c0" to "urn:garnolin:publishing:section:net.pellatix.brand.destem/DESTEM_REGIO_6",
            "7dc90925-a060-415e-89ba-0335f2015562" to "urn:garnolin:publishing:section:net.pellatix.brand.destem/DESTEM_REGIO_1",
            "06b84622-09ea-48ce-9b65-55b1999b5ce3" to "urn:garnolin:publishing:section:net.pellatix.brand.destem/DESTEM_REGIO_5",
            "7f39cc9c-40d7-470d-a271-8328a586adaf" to "urn:garnolin:publishing:section:net.pellatix.brand.brabantsdagblad/BD_REGIO_1_10",
            "79d20866-09f9-49db-8b04-13141148a5ee" to "urn:garnolin:publishing:section:net.pellatix.brand.brabantsdagblad/BD_REGIO_19",
            "d5054ada-5349-4270-b5a8-4c5daafb1ce8" to "urn:garnolin:publishing:section:net.pellatix.brand.brabantsdagblad/BD_REGIO_3_4",
            "862e6812-ed9e-4f92-9639-78c09dddc759" to "urn:garnolin:publishing:section:net.pellatix.brand.eindhovensdagblad/BD_REGIO_11",
            "0e38d0d6-a4fb-4dfc-af7f-5f0259846f72" to "urn:garnolin:publishing:section:net.pellatix.brand.eindhovensdagblad/ED_REGIO_2",
            "604e9552-8a05-4d9b-b273-cf1b1781b14f" to "urn:garnolin:publishing:section:net.pellatix.brand.degelderlander/DG_REGIO_1_1",
            "736e2a65-ac4b-4495-8014-8e656c10d4d5" to "urn:garnolin:publishing:section:net.pellatix.brand.degelderlander/DG_REGIO_2_5",
        )

        val pushChannelsLocalStorage = PushChannelsLocalStorage()
        val region = pushChannelsLocalStorage.getUserChannelIds()
        // A null channel list ends the migration without writing the flag.
        region ?: return
        for (id in region) {
            // Example: stored ids [A, Z] where only A is a key. A inserts one TagEntity with A's
            // URN in the REGION namespace, and Z is skipped.
            if (regionPushMap.containsKey(id)) {
                val tagValue = regionPushMap[id]
                if (tagValue != null) {
                    val tagPush = TagEntity(
                        urn = tagValue,
                        namespace = TagPushNamespace.REGION.toString(),
                    )
                    tagPushDao.insert(tagPush)
                }
            }
            // Written inside the loop after each id, so the flag is set only when the stored list
            // has at least one id, whether or not any id matched.
            prefs.edit().putBoolean("REGION_PUSH_MIGRATED", true).apply()
        }
    }
}
