/*
 * Answers consent questions from one of two sources: a consent provider, once set, or a locally
 * stored TrackingConsent. Both properties ask the provider first, then fall back to the stored
 * consent, and finally to an empty or false answer. Each setter replaces its source and notifies
 * the optional listener with ConsentChanged, so readers can query again.
 */
package tracking3

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import tracking2.TrackingResponseListener
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

internal class ConsentManager(
    private val responseListener: TrackingResponseListener?
) : ConsentSource {

    /**
     * Fallback source, kept even after a provider is set.
     */
    private var consent: TrackingConsent? = null
    private var consentProvider: ConsentProvider? = null

    override val consents: Map<String, Boolean>
        get() {
            val provider = consentProvider
            val providerConsents = provider?.getTrackingConsents()
            // A non-null provider map wins even when it is empty; the stored consent is used only
            // when there is no provider or it returns null.
            return if (providerConsents != null) {
                providerConsents
            } else {
                val c = consent
                if (c != null) {
                    // A fixed key set, built fresh on each read from the stored flags.
                    mapOf(
                        "advertising1" to c.storeAndOrAccessInfoAllowed,
                        "advertising2" to c.selectBasicAdsAllowed,
                        "advertising3" to c.createPersonalisedAdsProfileAllowed,
                        "advertising4" to c.selectPersonalisedAdsAllowed,
                        "advertising7" to c.measureAdPerformanceAllowed,
                        "advertising9" to c.applyMarketResearchAllowed,
                        "advertising10" to c.developAndImproveProductsAllowed,
                        "analytics" to c.analytics,
                        "deviceLocation" to c.deviceLocation,
                        "functional" to c.functional,
                        "marketing" to c.marketing,
                        "nonPersonalisedAds" to c.nonPersonalisedAds,
                        "personalisation" to c.personalisation,
                        "socialMedia" to c.socialMediaCookies,
                        "targetedAdvertising" to c.targetedAdvertising,
                    )
                } else {
                    // With nothing set, the result is an empty map, not null.
                    mapOf()
                }
            }
        }

    override val hasConsent: Boolean
        get() = consentProvider?.let {
            // When a provider is set, this single custom permission decides, and the stored flags
            // are ignored.
            it.hasCustomPermission("identifiable-snowplow")
        } ?: (
                consent?.let {
                    // All eleven stored flags must be true, including three that consents does not
                    // expose. A single false flag, or no stored consent, gives false.
                    it.storeAndOrAccessInfoAllowed &&
                            it.selectBasicAdsAllowed &&
                            it.createPersonalisedAdsProfileAllowed &&
                            it.selectPersonalisedAdsAllowed &&
                            it.createPersonalisedContentProfile &&
                            it.selectPersonalisedContent &&
                            it.measureAdPerformanceAllowed &&
                            it.applyMarketResearchAllowed &&
                            it.developAndImproveProductsAllowed &&
                            it.contentRecommendation &&
                            it.socialMediaCookies
                } ?: false)

    fun setTrackingConsent(trackingConsent: TrackingConsent) {
        consent = trackingConsent
        // The listener is notified on every call, even when the consent is unchanged.
        responseListener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }

    fun setConsentProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        // Sends the same notification as setTrackingConsent; from now on the provider takes
        // precedence in both properties.
        responseListener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }
}
