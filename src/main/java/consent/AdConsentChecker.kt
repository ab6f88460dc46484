/*
 * Answers ad consent questions by asking an attached consent provider for custom permissions and,
 * while none is attached, reading the last Consents that were set.
 */
package consent

import be.pellatix.advertising.banner.base.model.Consents
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

class AdConsentChecker() {
    private var consentProvider: ConsentProvider? = null
    private val targetingParamsKey = "share-ad-targeting-params"
    private val deviceTargetingParamsKey = "share-ad-device-targeting-params"
    private val devicePropertiesKey = "share-ad-device-properties"
    private val googleAdsKey = "show-google-ads"
    /**
     * Built from seven false arguments, and used only until setConsents replaces it or a provider
     * is attached.
     */
    private var consents: Consents = Consents(false, false, false, false, false, false, false)

    fun canShowGoogleAds(): Boolean =
        consentProvider?.hasCustomPermission(googleAdsKey) ?: consents.canShowGoogleAds

    fun canUseDeviceProperties(): Boolean =
        consentProvider?.hasCustomPermission(devicePropertiesKey) ?: consents.canUseDeviceClass

    /**
     * Without a provider, both storage access and device-class consent must hold.
     */
    fun canUseDeviceTargetingParams(): Boolean = consentProvider?.hasCustomPermission(
        deviceTargetingParamsKey
    ) ?: (consents.storeAndOrAccessInfoAllowed && consents.canUseDeviceClass)

    /**
     * With a provider, this is the inverse of the same permission that isTargetedAdsAllowed
     * checks: when it is granted, this returns false and that returns true.
     */
    fun shouldUseNpa(): Boolean =
        consentProvider?.let { !it.hasCustomPermission(targetingParamsKey) } ?: consents.shouldUseNPAFlag

    fun isTargetedAdsAllowed(): Boolean =
        consentProvider?.hasCustomPermission(targetingParamsKey) ?: consents.isTargetedAdsEnabled

    /**
     * Once set, every check asks the provider first, and nothing in this class clears it again.
     */
    fun setConsentProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
    }

    fun setConsents(consents: Consents) {
        this.consents = consents
    }
}
