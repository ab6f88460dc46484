package be.pellatix.tracking.base.model

/**
 * All eighteen flags are required with no defaults, so every construction must set each one.
 * Positional calls depend on this declaration order, so named arguments are the safer way to build
 * an instance. Inserting or reordering fields shifts the meaning of positional calls. Equality
 * compares every flag, and copy() changes individual flags while keeping the others.
 */
data class TrackingConsent(
    /**
     * Store and/or access information on a device
     */
    val storeAndOrAccessInfoAllowed: Boolean,

    /**
     * Select basic ads
     */
    val selectBasicAdsAllowed: Boolean,
    /**
     * Create a personalised ads profile
     */
    val createPersonalisedAdsProfileAllowed: Boolean,
    /**
     * Select personalised ads
     */
    val selectPersonalisedAdsAllowed: Boolean,

    /**
     * Create a personalised content profile. This profile powers the personalisation of site content.
     */
    val createPersonalisedContentProfile: Boolean,
    /**
     * Select personalised content
     */
    val selectPersonalisedContent: Boolean,

    /**
     * Measure ad performance
     */
    val measureAdPerformanceAllowed: Boolean,
    /**
     * Apply market research that generates user insights
     */
    val applyMarketResearchAllowed: Boolean,
    /**
     * Develop and improve products
     */
    val developAndImproveProductsAllowed: Boolean,
    /**
     * Consent to recommend content
     */
    val contentRecommendation: Boolean,
    /**
     * Consent to display social media cookies such as like buttons that may be placed by a social media company.
     */
    val socialMediaCookies: Boolean,
    /**
     * Consent to analytics based on information collected about the visit
     */
    val analytics: Boolean,
    /**
     * Allow use of the device's location
     */
    val deviceLocation: Boolean,
    /**
     * Required for core site functionality and improving user experience
     */
    val functional: Boolean,
    /**
     * Marketing cookies are intended to deliver advertising messages and track performance of our campaigns
     */
    val marketing: Boolean,
    /**
     * Deliver non-personalised advertising based on visitor analytics eg. track ad performance in-aggregate instead of by individual
     */
    val nonPersonalisedAds: Boolean,
    /**
     * Display personalised content, including article recommendations based on visitor categories
     */
    val personalisation: Boolean,
    /**
     * Deliver personalised advertising based on visitor profile segments
     */
    val targetedAdvertising: Boolean
)
