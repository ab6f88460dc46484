/*
 * Contract for building a targeting string map from a context, a consent checker, given parameters
 * and device mappings.
 */
package banner.common

import android.content.Context
import consent.AdConsentChecker

interface TargetingParamsProvider {
    fun buildTargetingParams(
        context: Context,
        consentsManager: AdConsentChecker,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
    ): Map<String, String>
}
