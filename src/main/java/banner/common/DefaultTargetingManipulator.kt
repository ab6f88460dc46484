package banner.common

import android.content.Context
import consent.AdConsentChecker

/**
 * The targeting key-values that the consents allow: the targeting ones when targeted ads are
 * allowed, the device ones when device targeting is.
 */
class DefaultTargetingManipulator : TargetingParamsProvider {
    override fun buildTargetingParams(
        context: Context,
        consentsManager: AdConsentChecker,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
    ): Map<String, String> = buildMap {
        if (consentsManager.isTargetedAdsAllowed()) putAll(targetingParams)
        if (consentsManager.canUseDeviceTargetingParams()) putAll(deviceTargetingMappings)
    }
}
