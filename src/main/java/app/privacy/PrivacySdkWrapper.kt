package app.privacy

import android.app.Activity
import android.content.Context
import app.consent.ConsentManagerProvider
import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.PrivacyGateSDK
import com.pritefen.extension2.getOrCreateInstallId
import app.userprofile.UserProfileHandler
import tracking4.TrackingInitializer

object PrivacySdkWrapper {

    /**
     * init must run before resurface or refreshConsent, or this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var privacyGateSdk: PrivacyGateSDK
    /**
     * Stays null until the first resurface or refreshConsent. Until then every query above returns
     * false or "".
     */
    var consent: Consent? = null
        private set

    /** The consent known so far, or null before the first resurface or refresh. */
    @JvmName("currentConsent")
    fun getConsent(): Consent? = consent

    /** Returns the TC consent string, or empty string if no consent is known yet. */
    fun getTcString(): String = consent?.tcString.orEmpty()

    /** Returns `true` if the given purpose is allowed. */
    fun isPurposeAllowed(purpose: Purpose): Boolean = consent?.isCustomPurposeAllowed(purpose.purposeString) ?: false

    fun hasCustomPermission(permission: String): Boolean = consent?.hasCustomPermission(permission) ?: false

    /** Returns true if tracking was consented for the given key. */
    fun isTrackingConsented(consentKey: String): Boolean = consent?.trackingConsents?.get(consentKey) ?: false

    /** Initializes the SDK. */
    fun init(context: Context, afterReset: Boolean = false) {
        // After a reset no install id is read or created, so the SDK gets null.
        val installId = if (!afterReset) context.getOrCreateInstallId() else null
        val language =
            "fr".lowercase()
        privacyGateSdk = PrivacyGateSDK(
            "www.newsportal.example",
            installId,
            context,
            language,
            AnalyticsEventForwarder()
        )
    }

    suspend fun resurface(
        activity: Activity,
    ): Consent {
        val newConsent = privacyGateSdk.resurface(activity)
        applyConsent(newConsent, activity)
        return newConsent
    }

    suspend fun refreshConsent(activity: Activity): Consent {
        val newConsent = privacyGateSdk.refreshConsent(activity)
        applyConsent(newConsent, activity)
        return newConsent
    }

    /**
     * Applies consent to all subsystems.
     */
    private fun applyConsent(consent: Consent, context: Context?) {
        // Stored before any subsystem is notified, so anything reading this object during the
        // calls below sees the new consent.
        this.consent = consent
        TrackingInitializer.applyConsent()
        AppSeed.updateAdUnitPath()
        ConsentManagerProvider.setConsent(consent)
        UserProfileHandler.apply {
            applyConsent()
            // User ids are synced only when a context is given.
            context?.let { syncUserIds(it) }
        }
    }
}
