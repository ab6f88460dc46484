// Stand-in for the sign-in SDK (not served by the registry): its callback interface, under the
// package the app imports it from. The stand-in calls it on each login and logout.
package auth

import com.dpg.auth.authentication.AuthenticationInfo

interface AuthenticationCallback {
    fun onLoggedIn(info: AuthenticationInfo) {}

    fun onLoggedOut() {}
}
