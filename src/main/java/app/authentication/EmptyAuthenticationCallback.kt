/*
 * Supplies the client an authentication callback that overrides no members.
 */
package app.authentication

import auth.AuthenticationCallback

class EmptyAuthenticationCallback : AuthenticationCallback {
}
