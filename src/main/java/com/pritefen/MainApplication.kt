/*
 * Sets up the process-wide application. On the main process it loads feature flags, initialises
 * privacy, tracking, consent and user profile handling, runs the MCDPGSetup call and tracks the
 * resumed activity; any other process only initialises Firebase and switches WebView off. Both
 * paths start tracking at the end, and they share a main-thread coroutine scope used for dark-mode
 * updates and feedback preparation. The companion exposes the instance once onCreate has assigned
 * it.
 */
package com.pritefen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import app.authentication.AuthenticationService
import app.base.BaseApplication
import app.consent.ConsentManagerProvider
import app.mibevan.MibeVanProvider
import app.mibevan.PushSubscriptionProvider
import app.privacy.PrivacySdkWrapper
import app.theme.ThemeInitializer
import app.userprofile.UserProfileHandler
import appstate.AppStartHandler
import com.google.firebase.FirebaseApp
import com.pritefen.extension2.isMainProcess
import com.pritefen.extension2.updateDarkModeFromAppStart
import com.pritefen.mcdpg.BaseMCDPGSetup
import com.pritefen.mcdpg.MCDPGSetup
import contextsetup.BaseContextInstaller
import device.DeviceInfo
import features.FeatureFlags
import feedback.FeedbackService
import games.navigation.GameDeeplinkProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import screen.ScreenSize
import screen.screenSizeOf
import tracking4.TrackingInitializer
import tracking4.TrackingStarter

class MainApplication : BaseApplication() {

    companion object {
        private var application: MainApplication? = null

        /**
         * Resolved on first read and cached from then on; a read before onCreate assigns
         * application throws a NullPointerException, and because lazy caches only a successful
         * result, a later read tries again.
         */
        val instance: MainApplication by lazy { application!! }
    }

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. onLowMemory
     * cancels only the running children, so later launches on it still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var mibeVanProvider: MibeVanProvider
    lateinit var pushSubscriptionProvider: PushSubscriptionProvider
    lateinit var gameDeeplinkProvider: GameDeeplinkProvider
    lateinit var feedbackService: FeedbackService

    val config: AuthenticationService by lazy { AuthenticationService(applicationContext) }
    /**
     * Set on resume and cleared on pause by the callbacks from registerActivityCallbacks, so it is
     * null between activities and always null in non-main processes, where those callbacks are
     * never registered.
     */
    var currentActivity: Activity? = null
        private set

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        BaseContextInstaller.install(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the dark-mode setting on the main dispatcher after a configuration change
        // such as the system theme switching.
        scope.launch { updateDarkModeFromAppStart(applicationContext) }
    }

    override fun onCreate() {
        // Created before the branch so both processes call startTracking on the same instance at
        // the end of onCreate.
        val starter = TrackingStarter(applicationContext)

        // Dispatchers.Main posts the body to a later main-loop turn, so it runs after this
        // onCreate returns, not inline.
        scope.launch { updateDarkModeFromAppStart(applicationContext) }

        if (isMainProcess()) {
            // Loaded before super.onCreate and before setupMcdpg reads the FEATURE_ flags.
            FeatureFlags.load()

            super.onCreate()
            // setDataDirectorySuffix exists from API 28 and throws if a WebView was already used
            // in this process, hence the catch; the main and light processes use different
            // suffixes because WebView data directories cannot be shared between processes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    WebView.setDataDirectorySuffix("mainProcess")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Assigned only after super.onCreate, so MainApplication.instance cannot be read
            // earlier in startup.
            application = this

            ThemeInitializer(this).registerCallbacks()

            PrivacySdkWrapper.init(applicationContext)
            AppStartHandler.init(this)

            UserProfileHandler.initialize(applicationContext)
            TrackingInitializer.initialize(applicationContext)
            ConsentManagerProvider.init(this)

            // setupMcdpg reads the lateinit providers, so they must be assigned before this point
            // or Kotlin throws UninitializedPropertyAccessException.
            setupMcdpg()
            registerActivityCallbacks()

            // Reading the property creates the authentication service eagerly
            config
            appendUsabilla(starter)

        } else {
            // Non-main processes initialise Firebase explicitly before super.onCreate and skip
            // every other setup step.
            FirebaseApp.initializeApp(applicationContext)

            super.onCreate()

            application = this
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix("lightProcess")
                // After this call any WebView use in this process throws, so the light process
                // must not show web content.
                WebView.disableWebView()
            }
        }

        starter.startTracking()
    }

    private fun appendUsabilla(starter: TrackingStarter) {
        // onCreate returns before this runs; the tracking starter gets the feedback service only
        // once prepare has completed.
        scope.launch {
            feedbackService.prepare()
            starter.registerFeedbackService(feedbackService)
        }
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // Paired with onActivityPaused so the field names only the activity currently in
                // the foreground.
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Only the running children are cancelled, so later dark-mode updates from
        // onConfigurationChanged still run.
        scope.coroutineContext.cancelChildren()
        gameDeeplinkProvider.close()
    }

    private fun setupMcdpg() {
        val setup: BaseMCDPGSetup = MCDPGSetup()

        // The two lambdas read login state and the sub value from config on every call rather than
        // once here, and a null sub becomes an empty string; the screen-size argument is true only
        // for ScreenSize.LARGE.
        setup.setup(
            applicationContext,
            mibeVanProvider,
            { config.isLoggedIn() },
            { config.getSub2().orEmpty() },
            gameDeeplinkProvider,
            pushSubscriptionProvider,
            true,
            FeatureFlags.getFlag("FEATURE_VIDEO_FAVOURITES", "disabled"),
            FeatureFlags.getFlag("FEATURE_GAMES_FEEDBACK", "disabled"),
            FeatureFlags.getFlag("FEATURE_GAMES_PUSH", "disabled"),
            FeatureFlags.getFlag("FEATURE_VIDEO_LIVE_SPORT", "disabled"),
            FeatureFlags.getFlag("FEATURE_VIDEO_FEEDBACK", "disabled"),
            screenSizeOf(DeviceInfo) == ScreenSize.LARGE,
            FeatureFlags.getFlag("FEATURE_VIDEO_PUSH", "disabled")
        )
    }

    fun showFeedback(fragmentManager: FragmentManager) {
        // Relies on feedbackService being assigned; showing can happen before appendUsabilla's
        // prepare has finished.
        feedbackService.show(fragmentManager)
    }
}
