// Stand-in for the Xandr (AppNexus) mobile SDK's NativeAdResponse (not served by the registry): the
// answer to a native ad request, its assets and the raw native element ("ELEMENT"). BannerAdView's
// stand-in builds one from the native ad that the stand-in server serves (see BannerAdView.kt).
package com.appnexus.opensdk

interface NativeAdResponse {
    enum class Network { APPNEXUS }

    val adResponseInfo: ANAdResponseInfo
    val networkIdentifier: Network
    val nativeElements: Map<String, Any>
    val title: String
    val description: String
    val additionalDescription: String
    val imageUrl: String?
    val iconUrl: String?
    val vastXml: String
    val sponsoredBy: String?
    val privacyLink: String?
    val callToAction: String
}
