// Stand-in for the sign-in SDK (not served by the registry). It talks to no server: it answers
// "not logged in" until a login is made through it (login(), or AuthenticationIntents' screen),
// then reports the stand-in user until logout(). Tokens exist only while logged in.
package com.dpg.auth.authentication

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import auth.AuthenticationCallback
import auth.LoginState
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class AuthenticationClient(
    private val context: Context,
    private val callback: AuthenticationCallback,
) {
    suspend fun getAccessToken(): String? = info.value.sub?.let { "stand-in-access-$it" }

    suspend fun getIdToken(): String? = info.value.sub?.let { "stand-in-id-$it" }

    fun isLoggedIn(): Boolean = info.value.isLoggedIn

    suspend fun login(activity: Activity, darkMode: Boolean) {
        logIn(STAND_IN_USER)
        callback.onLoggedIn(STAND_IN_USER)
    }

    suspend fun logout() {
        if (info.value.isLoggedIn) {
            info.value = AuthenticationInfo.LOGGED_OUT
            analytics.tryEmit(AnalyticsEvent("logout", emptyMap()))
            callback.onLoggedOut()
        }
    }

    fun getLoginStateFlow(activity: FragmentActivity, darkMode: Boolean): Flow<LoginState> =
        info.map { if (it.isLoggedIn) LoginState.LoggedIn(it) else LoginState.LoggedOut }

    companion object {
        val STAND_IN_USER = AuthenticationInfo(isLoggedIn = true, sub = "stand-in-user", name = "Stand-in User", email = "user@login.example")

        private val info = MutableStateFlow(AuthenticationInfo.LOGGED_OUT)
        private val analytics = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 16)
        private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)
        private val onBoardingLogins = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun authenticationInfo(): StateFlow<AuthenticationInfo> = info

        fun analyticsEvents(): Flow<AnalyticsEvent> = analytics

        fun errors(): Flow<Throwable> = errors

        /** Emits when a login made from onboarding finishes. */
        fun onBoardingLoginRequests(): Flow<Unit> = onBoardingLogins

        internal fun logIn(user: AuthenticationInfo) {
            info.value = user
            analytics.tryEmit(AnalyticsEvent("login", mapOf("method" to "stand-in")))
        }

        /** The login screen opened from onboarding is done, with or without a login. */
        internal fun onBoardingDone() {
            onBoardingLogins.tryEmit(Unit)
        }
    }
}
