// Stand-in for the Xandr (AppNexus) mobile SDK's BannerAdView (not served by the registry): the view of
// one banner slot and its request (sizes, demand, refresh). Ad networks are not rebuilt here: a
// request with a placement and a size is answered, on the main thread as the SDK does, with a
// placeholder banner: one solid grey rectangle of the first requested size (content description
// "Placeholder banner"); a request without them fails as an invalid request.
package com.appnexus.opensdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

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
        Handler(Looper.getMainLooper()).post {
            if (!valid || size == null) {
                adListener?.onAdRequestFailed(this, ResultCode.getNewInstance(ResultCode.INVALID_REQUEST))
                return@post
            }
            removeAllViews()
            addView(placeholder(size), ViewGroup.LayoutParams(dp(size.width), dp(size.height)))
            creativeWidth = size.width
            creativeHeight = size.height
            adResponseInfo = ANAdResponseInfo(null)
            adListener?.onAdLoaded(this)
        }
        return valid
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
