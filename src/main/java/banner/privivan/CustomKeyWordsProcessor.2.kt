package banner.privivan

import com.appnexus.opensdk.BannerAdView

import consent.AdConsentChecker

import ads.nativead.AdConfig

/**
 * Called on the main dispatcher before loadAd, so keywords set here reach the request.
 */
interface CustomKeyWordsProcessor {
    suspend fun processKeyWords(adView: BannerAdView, config: AdConfig, consentsManager: AdConsentChecker)
}
