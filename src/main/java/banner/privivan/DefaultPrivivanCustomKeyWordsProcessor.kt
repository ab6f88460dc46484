/*
 * Writes targeting keywords onto a BannerAdView in two passes. First, it builds parameters from
 * the consent checker and the config's targeting maps, filters them by allowed keys and adds them
 * as keywords. Then it adds each RequestEnhancer's pairs as more keywords.
 */
package banner.privivan

import ads.nativead.AdConfig
import banner.common.DefaultTargetingManipulator
import banner.common.TargetingParamsProvider
import consent.AdConsentChecker
import be.pellatix.advertising.banner.privivan.enhancer.RequestEnhancer
import com.appnexus.opensdk.BannerAdView

class DefaultPrivivanCustomKeyWordsProcessor
/**
 * This class MUST only be used with the Privivan SDK! This can be verified using the Import Statements
 */
constructor(
    private val targetingManipulator: TargetingParamsProvider = DefaultTargetingManipulator(),
    private val requestEnhancers: List<RequestEnhancer>
) : CustomKeyWordsProcessor {

    override suspend fun process(
        adView: BannerAdView,
        config: AdConfig,
        consentsManager: AdConsentChecker,
    ) {
        val context = adView.context

        // When config.allowedKeys is null, the filter lets every built key through. When it is
        // set, only keys in that set are kept.
        targetingManipulator
            .buildTargetingParams(
                context,
                consentsManager,
                config.targetingParams,
                config.deviceTargetingParams
            )
            .filterKeys { key ->
                config.allowedKeys?.contains(key) ?: true
            }
            .forEach {
                // For a key listed in multiValueKeys, a value such as "a,b" is split into two
                // addCustomKeywords calls: one with "a" and one with "b". Any other key is added
                // once with its whole value, commas included.
                if (config.multiValueKeys.contains(it.key)) {
                    for (str in it.value.split(',')) {
                        adView.addCustomKeywords(it.key, str)
                    }
                } else {
                    adView.addCustomKeywords(it.key, it.value)
                }
            }

        // Enhancer pairs are added after the targeting params, in list order. They skip the
        // allowedKeys filter and are never split on commas.
        for (customParamsEnhancer in requestEnhancers) {
            for ((key, value) in customParamsEnhancer.enhance(config)) {
                adView.addCustomKeywords(key, value)
            }
        }
    }
}
