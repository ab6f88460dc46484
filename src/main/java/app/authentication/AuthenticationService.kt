/*
 * Wraps the authentication client for the app. Login, logout and token requests go to a lazily
 * created client, and the shared authentication state is exposed as flows and as snapshot getters.
 * Construction at once starts collectors on the client's static streams: analytics events go to
 * Analytics2, errors may go to Crashlytics, and onboarding login requests open the login screen
 * after switching to automatic night mode. The companion builds and starts the login activity
 * intent without needing an instance.
 */
package app.authentication

import app.analytics.Analytics2
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import auth.LoginState
import be.pellatix.android.news.mobile7sur7.R
import com.dpg.auth.authentication.AuthenticationClient
import com.dpg.auth.authentication.AuthenticationInfo
import com.dpg.auth.authentication.AuthenticationIntents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.onboarding.OnboardingRouter
import com.zenvafen.core.model.data.AnalyticsEvent
import features.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.theme.AppDarkMode
import app.theme.DarkModeManager

class AuthenticationService(
    val context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) {
    /**
     * Built on the first call of a member that uses it, such as getAccessToken or isLoggedIn; the
     * init subscriptions read static streams, so constructing the service does not build the
     * client.
     */
    private val authClient by lazy {
        AuthenticationClient(
            context,
            EmptyAuthenticationCallback()
        )
    }

    /**
     * Runs on every construction, so each new instance adds its own set of collectors, which live
     * until their scope is cancelled.
     */
    init {
        subscribeToAnalytics()
        subscribeToLoginExceptions()
        subscribeToOnBoardingLogin()
    }

    // Switches to the automatic night mode
    private fun applyAutoNightMode() {
        DarkModeManager.applyMode(AppDarkMode.NIGHT_AUTO, context)
    }

    private fun sendAnalyticsEvent(event: AnalyticsEvent) {
        Analytics2.logEvent(event.name, HashMap(event.parameters))
    }

    private fun subscribeToAnalytics() {
        // onEach sits upstream of catch, so an error from the stream or from logging an event is
        // printed and then ends this collection; later events are not forwarded.
        AuthenticationClient.analyticsEvents()
            .onEach { sendAnalyticsEvent(it) }
            .catch { it.printStackTrace() }
            .launchIn(scope)
    }

    private fun subscribeToLoginExceptions() {
        // Collection starts only when this flag holds the value "disabled"; for any other value,
        // errors are never subscribed to.
        if (FeatureFlags.hasValue("FEATURE_LOG_LOGIN_EXCEPTIONS", "disabled")) {
            AuthenticationClient.errors()
                .onEach {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .catch {
                    // A failure of the error stream itself is also recorded, after which
                    // collection stops.
                    it.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .launchIn(scope)
        }

    }


    private fun subscribeToOnBoardingLogin() {
        // This runs in a fresh Main scope rather than scope, so cancelling scope does not stop it;
        // each request sets automatic night mode before the login screen opens.
        AuthenticationClient.onBoardingLoginRequests()
            .onEach {
                applyAutoNightMode()
                OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.LOGIN_SCREEN)
            }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }


    suspend fun getAccessToken(): String? = authClient.getAccessToken()


    /*********************************
     * LOGIN STATE
     *********************************/
    suspend fun getLoginStateFlow(activity: FragmentActivity, darkMode: Boolean): Flow<LoginState> =
        authClient.getLoginStateFlow(activity, darkMode)

    /**
     * Turns each AuthenticationInfo into its isLoggedIn value. The StateFlow already drops equal
     * infos, but infos that differ only in other fields emit the same Boolean again, and like its
     * source this flow never completes.
     */
    private class LoggedInFlow(
        private val flow: StateFlow<AuthenticationInfo>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(LoggedInCollector(collector))
        }

        private class LoggedInCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<AuthenticationInfo> {

            override suspend fun emit(value: AuthenticationInfo) {
                collector.emit(value.isLoggedIn)
            }
        }
    }

    fun getAuthenticationInfoFlow(): StateFlow<AuthenticationInfo> {
        return AuthenticationClient.authenticationInfo()
    }

    fun isLoggedInFlow(): Flow<Boolean> {
        return LoggedInFlow(AuthenticationClient.authenticationInfo())
    }


    fun isLoggedIn(): Boolean {
        return authClient.isLoggedIn()
    }


    /*********************************
     * LOGIN
     *********************************/
    suspend fun login(activity: Activity, darkMode: Boolean) {
        authClient.login(activity, darkMode)
    }

    companion object {

        fun createLoginIntent(
            context: Context,
            extraContext: String? = null,
            onBoarding: Boolean = false,
            extraSkippAble: Boolean = FeatureFlags.hasValue("FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID", "enabled")
        ): Intent {
            val loginIntents = AuthenticationIntents
            // With the defaults, extraContext is null, onBoarding is false, skippability comes
            // from the feature flag, and darkMode reflects the current theme.
            val darkMode = DarkModeManager.isDarkModeActive()

            val defaultSkipLabel = context.getString(R.string.login_skip)

            // The remote label wins when set; otherwise the login_skip string resource is used.
            val skipLabel = FeatureFlags.getString("SKIP_LOGIN_LABEL", defaultSkipLabel)

            val loginIntent = loginIntents.createIntent(
                context,
                extraContext,
                onBoarding,
                extraSkippAble,
                darkMode,
                skipLabel
            )
            loginIntent.apply {
                // Assigning flags replaces, rather than adds to, any flags createIntent put on the
                // intent; NEW_TASK lets a non-activity context start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return loginIntent
        }

        fun startLoginActivity(
            context: Context,
            extraContext: String? = null,
            onBoarding: Boolean = false,
            extraSkippAble: Boolean = FeatureFlags.hasValue("FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID", "enabled")
        ) {
            val loginIntent = createLoginIntent(context, extraContext, onBoarding, extraSkippAble)

            loginIntent.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(loginIntent)
        }
    }

    /*********************************
     * ID TOKEN
     *********************************/
    suspend fun getIdToken(): String? {
        return authClient.getIdToken()
    }

    fun getEmail(): String? {
        // Reads the current snapshot once rather than observing it; null whenever the info carries
        // no email.
        return AuthenticationClient.authenticationInfo().value.email
    }

    fun getUserName(): String? {
        return AuthenticationClient.authenticationInfo().value.name
    }

    fun getSub2(): String? {
        return AuthenticationClient.authenticationInfo().value.sub

    }

    /*********************************
     * LOGOUT
     *********************************/
    suspend fun logout() {
        authClient.logout()
    }

}
