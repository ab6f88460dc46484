package app.consent

import app.banner.ads.BannerAdContainer

/**
 * The app's ad container: the ad init (InitConfigHandler2.adConfig) builds it from the ad init config
 * and hands it here; until then the ad slots stay empty.
 */
object ConsentManagerProvider {
    @Volatile
    var adContainer: BannerAdContainer? = null

    fun getConsentManager(): BannerAdContainer =
        checkNotNull(adContainer) { "The ad init has not built the ad container yet" }
}
