/*
 * Builds a resolve request for the temptation SDK from dynamic config and the signed-in user, and
 * returns the resolver's result flow. It also routes the actions that a shown template raises.
 * Each call to getTemptationFlow creates a new TemptationActionHandler around the application
 * context and hands it to the resolver, so template buttons call back into handle. Closing a shown
 * view is signalled by a package-scoped broadcast rather than a direct call.
 */
package temptation

import app.action.ActionHandler
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import app.authentication.AuthenticationService
import app.authentication.LogoutUseCase
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pritefen.extension2.openUrl
import features.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.navigation.findNavController
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity
import app.paywall.TemptationResolver

class TemptationViewHandler(
    private val authenticationService: AuthenticationService
) {

    companion object {

        /**
         * Setting the package limits delivery to receivers inside that application package. The
         * dismiss, login, register and logout actions all send this same intent.
         */
        fun createDismissIntent() = Intent("dismissTemptationView").apply {
            `package` = "be.pellatix.android.news.mobile7sur7"
        }
    }

    suspend fun getTemptationFlow(application: Application, contentType: ContentType, contentId: String): Flow<Result<ResolveResponse>> {

        // When the flag is off, callers still get a flow, holding one failed Result with an
        // IllegalAccessException. No resolver or request is built in that case.
        if (!(FeatureFlags.isEnabled("FEATURE_TEMPTATION_VIEWS", "disabled"))) {
            val exception = IllegalAccessException("TemptationView if disabled")
            val result = Result.failure<ResolveResponse>(exception)
            return flowOf(result)
        }

        val context = application.applicationContext
        // The handler holds the application context rather than an activity. That is why later
        // starts need FLAG_ACTIVITY_NEW_TASK and navigation must look up the current activity.
        val actionHandler = TemptationActionHandler(context, authenticationService)
        val resolver = TemptationResolver(application, actionHandler)

        // The access token is fetched after the other request values have been read.
        val request = ResolveRequest(
            zoneId = DynamicConfigUtils.getStringOrDefault(arrayOf("NEWS_WORLD_TEMPTATION_ZONE_ID_ANDROID"), ""),
            apiKey = DynamicConfigUtils.getStringOrDefault(
                arrayOf("TEMPTATION_API_KEY"),
                "YOUR_TEMPTATION_API_KEY"
            ),
            subscriberId = authenticationService.getSub2(),
            id = contentId,
            contentType = contentType,
            isDebug = false,
            appearance = PaywallResolver.getAppearance(),
            preferredTemplateType = PreferredTemplateType.HTML,
            accessToken = authenticationService.getAccessToken()
        )

        // Any network or resolve outcome reaches the caller through this flow, as each emitted
        // Result.
        return resolver.getWallTemplateFlow(request)
    }

    class TemptationActionHandler(
        private val context: Context,
        private val authenticationService: AuthenticationService
    ) : ActionHandler {

        private val templateClient = LogoutUseCase(context = context)

        /**
         * Action types without a branch are ignored.
         */
        override fun handle(action: Action) {
            when (action.type) {
                // The dismiss broadcast is sent before login starts so the template is closed when
                // the login screen appears.
                ActionType.login, ActionType.register -> {
                    broadcastDismiss()
                    AuthenticationService.startLoginActivity(context = context)
                }

                ActionType.startSubscription -> startSubscription(action.url)

                ActionType.linkSubscription -> showLinkSubscriptionDialog()

                ActionType.inAppPrivacy -> showPrivacyConsent()

                ActionType.inAppTermsOfUse -> showTermsOfUse()

                ActionType.openURL -> openUrlSafely(action)

                ActionType.navigate -> openNavigateUrl(action)

                ActionType.dismiss -> {
                    broadcastDismiss()
                }

                ActionType.logout -> {
                    broadcastDismiss()
                    triggerLogout()
                }

                else -> Unit
            }
        }

        private fun broadcastDismiss() = context.sendBroadcast(createDismissIntent())

        private fun startSubscription(url: String?) {
            // Being logged out does not stop the flow. Login is started and the URL is still
            // opened afterwards if valid. A null or invalid URL opens nothing.
            if (!authenticationService.isLoggedIn()) {
                AuthenticationService.startLoginActivity(context = context)
            }
            url?.let {
                if (URLUtil.isValidUrl(it)) {
                    context.openUrl(it)
                }

            }
        }

        private fun triggerLogout() {
            // The context is passed only when it is a MainApplication; otherwise null is passed.
            templateClient.executeLogoutFromApplication(context as? MainApplication)
        }

        private fun showLinkSubscriptionDialog() {
            // If the context is not an Application, or no current activity or nav controller is
            // found, navigation is silently skipped. showTermsOfUse below follows the same rule.
            val navHostFragment = (context as? Application)?.activity()
                ?.findNavController(R.id.nav_host_fragment_activity_main)
            navHostFragment?.navigate(R.id.link_subscription_dialog)
        }

        private fun showPrivacyConsent() {
            // Bundle.EMPTY is given as the start options, so no animation or other launch options
            // apply.
            ContextCompat.startActivity(
                context,
                PrivacyConsentTCF2Activity.createIntent(context = context, resurface = true),
                Bundle.EMPTY
            )
        }

        private fun showTermsOfUse() {
            val navHostFragment = (context as? Application)?.activity()
                ?.findNavController(R.id.nav_host_fragment_activity_main)
            navHostFragment?.navigate(R.id.terms_of_use_fragment)
        }

        private fun openUrlSafely(action: Action) {
            // Any exception from parsing the URL or starting MainActivity is caught and only
            // printed. A null URL does nothing.
            try {
                action.url?.let { url ->
                    Intent(context, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = Uri.parse(url)
                    }.let { context.startActivity(it) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * This builds the same intent as openUrlSafely, but without a try/catch. A failure to
         * start the activity therefore propagates out of handle to the resolver that invoked it.
         */
        private fun openNavigateUrl(action: Action) {
            action.url?.let { url ->
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(url)
                }.let { context.startActivity(it) }
            }
        }
    }
}
