/*
 * Logs a dpg_campaign event carrying every dpg_-prefixed query parameter of a URL, through the
 * injected EventTracker.
 */
package app.analytics

import android.net.Uri

class CampaignUrlTracker(
    private val analyticsTracker: EventTracker = DefaultEventTracker(),
) {
    private fun extractCampaignParams(url: Uri): HashMap<String, Any> {
        // queryParameterNames throws for opaque URIs, so those yield no parameters.
        if (url.isOpaque) {
            return hashMapOf()
        }
        val dpgParams =
            url.queryParameterNames.filter {
                it.startsWith("dpg_")
            }
        val params: HashMap<String, Any> = hashMapOf()

        dpgParams.forEach {
            val param = url.getQueryParameter(it)
            // Empty or valueless parameters are dropped; a repeated name keeps its first value.
            if (!param.isNullOrEmpty()) {
                params[it] = param
            }
        }
        return params
    }

    fun trackCampaign(url: Uri?) {
        url ?: return
        val params = extractCampaignParams(url)

        // Nothing is logged when no dpg_ parameter has a value.
        if (params.isNotEmpty()) {
            analyticsTracker.logEvent("dpg_campaign", params)
        }
    }
}
