package be.pellatix.advertising.banner.base.model

/**
 * The ad consents that the app hands to the ad SDK, read by consent.AdConsentChecker when no consent
 * provider is set. The last two flags, which no reader names, take their names from the tracking
 * SDK's TrackingConsent.
 */
data class Consents(
    val storeAndOrAccessInfoAllowed: Boolean,
    val isTargetedAdsEnabled: Boolean,
    val shouldUseNPAFlag: Boolean,
    val canUseDeviceClass: Boolean,
    val canShowGoogleAds: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val measureAdPerformanceAllowed: Boolean,
)
