// Stand-in for the Xandr (AppNexus) mobile SDK's NativeAdEventListener (not served by the registry):
// what a registered native ad view tells (impression, clicks, leaving the app, expiry).
package com.appnexus.opensdk

interface NativeAdEventListener {
    fun onAdWasClicked()
    fun onAdWasClicked(url: String, fallbackUrl: String?)
    fun onAdWillLeaveApplication()
    fun onAdImpression()
    fun onAdAboutToExpire()
    fun onAdExpired()
}
