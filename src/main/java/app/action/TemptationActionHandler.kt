/*
 * Maps each SDK Action to an app effect: a broadcast, an activity start, in-app navigation, login
 * or logout. handle switches on the action type and dispatches to one private method, and types it
 * does not list are ignored. All work runs from the stored constructor context. Intents built here
 * therefore carry FLAG_ACTIVITY_NEW_TASK. In-app navigation runs only when that context is an
 * Application whose activity() extension yields an activity. Login and logout both send the
 * dismiss broadcast before doing their own work.
 */
package app.action

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.authentication.AuthenticationService
import app.authentication.LogoutUseCase
import app.links.ExternalLinkOpener
import temptation.TemptationViewHandler
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.extension2.openUrl
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity

class TemptationActionHandler(
    private var context: Context,
    private val authenticationService: AuthenticationService
) : ActionHandler {

    /**
     * Built once from the constructor context and used only by logout().
     */
    private val authFlow = LogoutUseCase(context)

    override fun handle(action: Action) {
        when (action.type) {
            ActionType.dismiss -> sendDismissBroadcast()
            ActionType.logout -> logout()
            ActionType.login, ActionType.register -> login()
            ActionType.openURL -> openExternalUrl(action)
            ActionType.navigate -> openDeepLink(action)
            ActionType.inAppTermsOfUse -> showTermsOfUse()
            ActionType.inAppPrivacy -> showPrivacyConsent()
            ActionType.startSubscription -> startSubscription(action.url)
            ActionType.linkSubscription -> openLinkSubscriptionDialog()
            else -> {}
        }
    }

    private fun openDeepLink(action: Action) {
        // A null url makes this a no-op. The url is set as the intent data for MainActivity, so
        // the link is handled inside the app.
        action.url?.let { url ->
            Intent(context, MainActivity::class.java).apply {
                // Starting an activity from a context that is not an Activity requires NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(url)
                context.startActivity(this)
            }
        }
    }

    private fun sendDismissBroadcast() {
        // Broadcasts the dismiss intent that TemptationViewHandler builds.
        context.sendBroadcast(TemptationViewHandler.dismissIntent())
    }

    private fun showTermsOfUse() {
        (context as? Application)?.activity()?.let {
            // If the context is not an Application or no activity is found, the action is dropped
            // without notice.
            Navigation.findNavController(
                it,
                R.id.nav_host_fragment_activity_main
            ).navigate(R.id.terms_of_use_fragment)
        }
    }

    private fun showPrivacyConsent() {
        // The two boolean arguments are passed to createIntent as they stand.
        ContextCompat.startActivity(
            context,
            PrivacyConsentTCF2Activity.createIntent(
                context,
                false, true
            ),
            Bundle.EMPTY
        )
    }

    private fun openLinkSubscriptionDialog() {
        (context as? Application)?.activity()?.let {
            Navigation.findNavController(
                it,
                R.id.nav_host_fragment_activity_main
            ).navigate(R.id.link_subscription_dialog)
        }
    }

    /**
     * Opens the url in an external app when the action's info marks it as external, else in the app.
     */
    private fun openExternalUrl(action: Action) {
        action.url?.let { url ->
            if (action.info?.get("external") == "true") {
                val intent = Intent().apply {
                    this.action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                    // EXCLUDE_FROM_RECENTS keeps the started viewer out of the recents list.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
                context.startActivity(intent)
            } else {
                ExternalLinkOpener.openUrl(
                    url = url,
                    deeplinkFlags = null,
                    context = context
                )
            }
        }
    }

    /**
     * Starts the login flow when the user is not logged in, then opens the given url if it is valid.
     */
    private fun startSubscription(url: String?) {
        // The login activity is started but not awaited. The url below is opened straight after,
        // whatever the login outcome.
        if (!authenticationService.isLoggedIn()) {
            AuthenticationService.startLoginActivity(
                context,
                isSignUp = false,
                finishActivities = true
            )
        }
        // A null url, or one URLUtil.isValidUrl rejects, is skipped without notice.
        url?.let { if (URLUtil.isValidUrl(it)) openUrl(context, it) }
    }

    private fun logout() {
        sendDismissBroadcast()
        // The cast yields null when the context is not a MainApplication, and that null is passed
        // on as is.
        authFlow.executeLogoutFromApplication(context as? MainApplication)
    }

    private fun login() {
        sendDismissBroadcast()
        AuthenticationService.startLoginActivity(
            context,
            isSignUp = false,
            finishActivities = true
        )
    }
}
