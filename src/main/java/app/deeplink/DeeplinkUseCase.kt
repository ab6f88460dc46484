/*
 * Turns an incoming deep link request into a DeepLinkData routing result, running on the IO
 * dispatcher. A missing link returns at once, before any tracking; otherwise web-referrer and
 * campaign analytics are recorded first. Then mailto links, hosts outside the allowed domains and
 * links carrying a redirect_url parameter each return a fixed action. Only the remaining links are
 * passed to DeepLinkProcessor.process.
 */
package app.deeplink

import app.analytics.Analytics2
import app.analytics.CampaignUrlTracker
import android.content.Context
import android.net.Uri
import com.pritefen.TabDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeeplinkUseCase(
    private val context: Context? = null,
    private val deepLinkProcessor: DeepLinkProcessor = DeepLinkProcessor(TelviBexUseCase(), context)
) {
    companion object

    /**
     * Null hosts are rejected. A host passes if it is the main domain or one of its subdomains, or
     * exactly equals the API host parsed from the fixed mobile URL.
     */
    private fun isAllowedHost(host: String?): Boolean {
        if(host == null) return false
        if(matchesDomain(host, "newsportal.example")) {
            return true
        }
        // Extra comma-separated hosts; none are configured
        for(h in "".split(",")) {
            if(h.isNotEmpty() && matchesDomain(host, h)) {
                return true
            }
        }
        if(host.equals(Uri.parse("https://mobileapi.newsportal.example/mobile/").host, ignoreCase = true)) {
            return true
        }
        return false
    }

    private fun matchesDomain(host: String, domain: String): Boolean {
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    private fun hasWidgetQuery(url: Uri): Boolean {
        return url.query?.contains("context=widget") == true
    }

    /**
     * Only http or https referrers are tracked. The url and referrer values are cut to 96
     * characters, and the full referrer is also split into 96-character pieces, so a 200-character
     * referrer yields referrerPart_0 to referrerPart_2.
     */
    private fun trackOpenFromWeb(referrer: Uri?, deepLink: Uri) {
        if( referrer != null && (referrer.scheme == "http" || referrer.scheme == "https")) {
            val data : MutableMap<String, String?> = HashMap()
            data["url"] = deepLink.toString().take(96)
            data["referrer"] = referrer.toString().take(96)
            data["authority"] = referrer.authority
            val parts: List<String> = referrer.toString().chunked(96)
            parts.forEachIndexed { i, s-> data["referrerPart_${i}"] = s }

            Analytics2.trackEvent("open_from_web", data)
        }
    }

    /**
     * Processes the given deep link by coordinating tracking and routing steps.
     * Resolves campaign parameters, handles redirects, and determines the appropriate [DeepLinkData] to return.
     */
    suspend fun handleDeepLink(deeplinkInfo: DeepLinkRequest): DeepLinkData = withContext(Dispatchers.IO) {
        val deepLink = deeplinkInfo.deepLink ?: return@withContext DeepLinkData(TabDestination.NO_CHANGES_NEEDED, "", HashMap())

        trackOpenFromWeb(deeplinkInfo.referrer, deepLink)

        CampaignUrlTracker().trackCampaign(deepLink)

        if (deepLink.scheme == "mailto") {
            return@withContext DeepLinkData(
                TabDestination.NO_CHANGES_NEEDED,
                "HANDLE_MAILTO_NATIVELY",
                hashMapOf("deeplink_url" to deepLink.toString())
            )
        }

        if (!isAllowedHost(deepLink.host)) {
            return@withContext DeepLinkData(
                TabDestination.NO_CHANGES_NEEDED,
                "HANDLE_EXTERNAL_DOMAIN",
                hashMapOf("deeplink_url" to deepLink.toString())
            )
        }

        val redirection = deepLink.getQueryParameter("redirect_url")?.let { Uri.parse(it) }
        val resolvedDeepLink = redirection ?: deepLink

        // A redirect_url takes priority over path routing and is returned as a login target
        // without calling the processor.
        if (redirection != null) {
            return@withContext DeepLinkData(TabDestination.NO_CHANGES_NEEDED, "HANDLE_LOGIN", hashMapOf("HANDLE_LOGIN" to redirection.toString()))
        }

        val deeplinkPath: String = resolvedDeepLink.path ?: ""
        val url: String = resolvedDeepLink.toString()
        val span = deeplinkInfo.span

        val result = deepLinkProcessor.process(url, deeplinkPath, span)
        // The widget marker is read from the original link's query and written into the
        // processor's extras map, which must therefore be mutable.
        if (hasWidgetQuery(deepLink)) {
            result.extras["fromWidgetOpen"] = "true"
        }
        result
    }

}
