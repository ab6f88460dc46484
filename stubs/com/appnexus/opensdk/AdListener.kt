// Stand-in for the Xandr (AppNexus) mobile SDK's AdListener (not served by the registry): what an
// AdView tells about its ad request. See AdView.kt.
package com.appnexus.opensdk

interface AdListener {
    fun onAdLoaded(adView: AdView)
    fun onAdLoaded(nativeAdResponse: NativeAdResponse)
    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
    fun onAdExpanded(adView: AdView)
    fun onAdCollapsed(adView: AdView)
    fun onAdClicked(adView: AdView)
    fun onAdClicked(adView: AdView, url: String)
    fun onAdImpression(adView: AdView)
    fun onLazyAdLoaded(adView: AdView)
}
