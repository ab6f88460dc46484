// Stand-in for the sign-in SDK (not served by the registry): the login state that
// AuthenticationClient.getLoginStateFlow emits.
package auth

import com.dpg.auth.authentication.AuthenticationInfo

sealed class LoginState {
    object LoggedOut : LoginState()

    data class LoggedIn(val info: AuthenticationInfo) : LoginState()
}
