/*
 * Connects the user profile SDK to the app: initialize creates the SDK handler with
 * feature-flagged init options and then re-syncs external user ids on every authentication change.
 * The other methods read from or push to the SDK's managers through InitConfigHandler.INSTANCE.
 * Whenever user ids come back from the SDK, the dmoi id is copied into ExternalIdStore.
 */
package app.userprofile

import android.content.Context
import app.privacy.PrivacySdkWrapper
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitialisationOption
import be.pellatix.advertising.userprofile.config.Platform
import com.pritefen.extension.isProduction
import com.pritefen.extension2.appComponent
import features.FeatureFlags
import identity.ExternalIdStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserProfileHandler {

    /**
     * Computed once, when the object is first accessed, so flag changes after that have no effect
     * on the options.
     */
    private val initOptions = buildList<InitialisationOption> {
        if (FeatureFlags.isEnabled("FEATURE_USERPROFILE_INIT_OPTION_CLEAR_CACHE", "disabled")) add(InitialisationOption.CLEAR_CACHE)
        if (FeatureFlags.isEnabled("FEATURE_USERPROFILE_INIT_OPTION_SHIPPED", "disabled")) add(InitialisationOption.SHIPPED)
    }

    private val eventListener = object : (UserProfileSdkEvent) -> Unit {
        override fun invoke(event: UserProfileSdkEvent) {
            // Other SDK events are ignored.
            if (event is UserProfileSdkEvent.UserIdsUpdated) {
                sendDmoiId(event.userIds)
            }
        }
    }

    fun initialize(context: Context) {
        InitConfigHandler(
            context,
            Platform("7sur7"),
            if ("production".isProduction()) Environment.PRODUCTION else Environment.ACCEPTANCE,
            eventListener,
            initOptions
        )

        // Re-sync the user ids whenever the authentication info changes
        MainScope().launch {
            // Without an app component or flow, the coroutine ends and no re-sync ever happens.
            val authenticationInfoFlow = context.appComponent?.getAuthenticationInfoFlow() ?: return@launch
            authenticationInfoFlow.collect { syncUserIds(context) }
        }
    }

    fun applyConsent() {
        // Does nothing until the privacy SDK has a consent.
        val consent = PrivacySdkWrapper.consent ?: return
        InitConfigHandler.INSTANCE.userProfileSDK.consentManager.setProvider(consent)
    }

    fun syncUserIds(context: Context) {
        // if a user has not yet provided consent via the privacy SDK, we use an empty string as pw_id
        val externalIds = mutableMapOf<String, String>()
        externalIds["pw_id"] = PrivacySdkWrapper.consent?.consentId ?: ""
        // gigya_id is set only when a value exists, so with no consent and a value of abc the map
        // is pw_id to an empty string and gigya_id to abc.
        context.appComponent?.getSub2()?.let { externalIds["gigya_id"] = it }

        InitConfigHandler.INSTANCE.userProfileSDK.idManager.setExternalUserIds(externalIds, context)
        sendDmoiId(InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds())
    }

    /** Returns all active user segments. */
    fun getUserSegments(): Map<String, Set<String>> =
        InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments()

    fun getUserIds2(): Map<String, String> =
        InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds()

    private fun sendDmoiId(userIds: Map<String, String>) {
        // A missing dmoi key leaves the store untouched.
        userIds["dmoi"]?.let { ExternalIdStore.put("dmoi", it) }
    }
}
