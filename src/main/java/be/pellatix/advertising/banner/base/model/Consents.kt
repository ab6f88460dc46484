package be.pellatix.advertising.banner.base.model

/**
 * The ad consents that the app hands to the ad SDK, read by consent.AdConsentChecker when no consent
 * provider is set. The last two flags are named by no reader.
 */
data class Consents(
    val storeAndOrAccessInfoAllowed: Boolean,
    val isTargetedAdsEnabled: Boolean,
    val shouldUseNPAFlag: Boolean,
    val canUseDeviceClass: Boolean,
    val canShowGoogleAds: Boolean,
    val canMeasureAdPerformance: Boolean,
    val canMeasureContentPerformance: Boolean,
)
