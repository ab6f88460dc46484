// Stand-in for the Xandr (AppNexus) mobile SDK's AdView (com.appnexus.opensdk:appnexus-sdk, which the
// registry does not serve): the frame that an ad is shown in, with the custom keywords and the
// placement of its ad request, and the listener that hears how the request went. Ad networks are not
// rebuilt here: BannerAdView answers a request with a placeholder banner (see BannerAdView.kt).
package com.appnexus.opensdk

import android.content.Context
import android.widget.FrameLayout

open class AdView(context: Context) : FrameLayout(context) {

    private val customKeywords = ArrayList<android.util.Pair<String, String>>()

    var adListener: AdListener? = null
        private set
    var memberID: Int = 0
        private set
    var inventoryCode: String? = null
        private set
    var clickThroughAction: ANClickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER
        private set
    var adResponseInfo: ANAdResponseInfo = ANAdResponseInfo(null)
        protected set
    var isDestroyed: Boolean = false
        private set

    /** Adds one key-value pair to the next ad request; a key may be added more than once. */
    fun addCustomKeywords(key: String, value: String) {
        customKeywords.add(android.util.Pair(key, value))
    }

    fun getCustomKeywords(): ArrayList<android.util.Pair<String, String>> = customKeywords

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun setInventoryCodeAndMemberID(memberId: Int, inventoryCode: String?) {
        this.memberID = memberId
        this.inventoryCode = inventoryCode
    }

    fun setClickThroughAction(action: ANClickThroughAction) {
        clickThroughAction = action
    }

    fun activityOnResume() = Unit

    fun activityOnPause() = Unit

    fun destroy() {
        isDestroyed = true
        removeAllViews()
    }
}
