/*
 * Defines how banner targeting is written onto a BannerAdView as custom keywords, using the ad
 * config and the consent checker.
 */
package banner.privivan

import consent.AdConsentChecker
import ads.nativead.AdConfig
import com.appnexus.opensdk.BannerAdView

interface CustomKeyWordsProcessor {
    suspend fun process(
        adView: BannerAdView,
        config: AdConfig,
        consentsManager: AdConsentChecker
    )

    /**
     * This is a default method that only forwards to process with the same arguments, so
     * implementations change behaviour by overriding process.
     */
    suspend fun processKeyWords(adView: BannerAdView, config: AdConfig, consentsManager: AdConsentChecker) =
        process(adView, config, consentsManager)
}
