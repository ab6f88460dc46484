// Stand-in for the sign-in SDK (not served by the registry): who is logged in, if anyone.
package com.dpg.auth.authentication

data class AuthenticationInfo(
    val isLoggedIn: Boolean,
    val sub: String? = null,
    val name: String? = null,
    val email: String? = null,
) {
    companion object {
        val LOGGED_OUT = AuthenticationInfo(isLoggedIn = false)
    }
}
