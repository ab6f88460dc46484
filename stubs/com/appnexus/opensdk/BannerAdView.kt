// Stand-in for the Xandr (AppNexus) mobile SDK's BannerAdView (not served by the registry): the view of
// one banner slot and its request (sizes, demand, refresh). Ad networks are not rebuilt here: a
// request with a placement and a size is answered, on the main thread as the SDK does, with a
// placeholder banner: one solid grey rectangle of the first requested size (content description
// "Placeholder banner"); a request without them fails as an invalid request. A request that allows
// native demand first asks the ad server for a native ad of its placement
// (https://mediation.adnxs.example/native/PLACEMENT, through the app.server setting, so the stand-in
// server's data answers it): a served one is answered as a NativeAdResponse of its assets; without
// one the request goes on as a banner request.
package com.appnexus.opensdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

open class BannerAdView(context: Context) : AdView(context) {

    var adSizes: List<AdSize> = emptyList()
        private set
    var autoRefreshInterval: Int = 30_000
        private set
    var rendererId: Int = 0
        private set
    var allowBannerDemand: Boolean = true
        private set
    var allowNativeDemand: Boolean = false
        private set
    var allowVideoDemand: Boolean = false
        private set
    var creativeWidth: Int = 0
        private set
    var creativeHeight: Int = 0
        private set

    fun setAdSizes(adSizes: ArrayList<AdSize>) {
        this.adSizes = adSizes
    }

    fun setAutoRefreshInterval(interval: Int) {
        autoRefreshInterval = interval
    }

    fun setRendererId(rendererId: Int) {
        this.rendererId = rendererId
    }

    fun setAllowBannerDemand(allow: Boolean) {
        allowBannerDemand = allow
    }

    fun setAllowNativeDemand(allow: Boolean) {
        allowNativeDemand = allow
    }

    fun setAllowVideoDemand(allow: Boolean) {
        allowVideoDemand = allow
    }

    /** Sends the request; true when it went out (its answer comes to the listener later). */
    fun loadAd(): Boolean {
        val size = adSizes.firstOrNull()
        val valid = !isDestroyed && memberID > 0 && !inventoryCode.isNullOrEmpty() && size != null && allowBannerDemand
        val code = inventoryCode
        if (allowNativeDemand && !isDestroyed && memberID > 0 && !code.isNullOrEmpty()) {
            Thread {
                val native = fetchNative(code)
                Handler(Looper.getMainLooper()).post {
                    if (native != null) adListener?.onAdLoaded(native) else answerBanner(valid, size)
                }
            }.apply { isDaemon = true }.start()
            return true
        }
        Handler(Looper.getMainLooper()).post { answerBanner(valid, size) }
        return valid
    }

    private fun answerBanner(valid: Boolean, size: AdSize?) {
        if (!valid || size == null) {
            adListener?.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.INVALID_REQUEST))
            return
        }
        removeAllViews()
        addView(placeholder(size), ViewGroup.LayoutParams(dp(size.width), dp(size.height)))
        creativeWidth = size.width
        creativeHeight = size.height
        adResponseInfo = ANAdResponseInfo(null)
        adListener?.onAdLoaded(this)
    }

    /** The native ad that the ad server holds for [placement], or null (none, or no server). */
    private fun fetchNative(placement: String): NativeAdResponse? = runCatching {
        val url = URL(app.config.serverUrl("https://mediation.adnxs.example/native/$placement"))
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            if (connection.responseCode != 200) return null
            StandInNativeAdResponse(JSONObject(connection.inputStream.bufferedReader().readText()))
        } finally {
            connection.disconnect()
        }
    }.getOrNull()

    /** A served native ad: its ids and DSA notice, and its native element (title, desc, link...). */
    private class StandInNativeAdResponse(json: JSONObject) : NativeAdResponse {
        private val element = json.getJSONObject("native")
        override val adResponseInfo = ANAdResponseInfo(
            json.optString("creative_id").ifEmpty { null },
            json.optString("auction_id").ifEmpty { null },
            json.optJSONObject("dsa")?.let { dsa ->
                val list = dsa.optJSONArray("transparency")
                ANDSAResponseInfo(dsa.optInt("adrender"), (0 until (list?.length() ?: 0)).map { i ->
                    val entry = list!!.getJSONObject(i)
                    val params = entry.optJSONArray("dsaparams")
                    ANDSATransparencyInfo(entry.optString("domain"), ArrayList((0 until (params?.length() ?: 0)).map { params!!.getInt(it) }))
                })
            },
        )
        override val networkIdentifier = NativeAdResponse.Network.APPNEXUS
        override val nativeElements: Map<String, Any> = mapOf("ELEMENT" to element)
        override val title: String = element.optString("title")
        override val description: String = element.optString("desc")
        override val additionalDescription: String = element.optString("desc2")
        override val imageUrl: String? = element.optJSONObject("main_img")?.optString("url")
        override val iconUrl: String? = element.optJSONObject("icon")?.optString("url")
        override val vastXml: String = element.optString("video")
        override val sponsoredBy: String? = element.optString("sponsored").ifEmpty { null }
        override val privacyLink: String? = element.optString("privacy_link").ifEmpty { null }
        override val callToAction: String = element.optString("ctatext")
    }

    private fun placeholder(size: AdSize) = View(context).apply {
        setBackgroundColor(Color.LTGRAY)
        contentDescription = "Placeholder banner"
        minimumWidth = dp(size.width)
        minimumHeight = dp(size.height)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
