// Stand-in for the Xandr (AppNexus) mobile SDK's NativeAdResponse (not served by the registry): the
// answer to a native ad request. Ad networks are not rebuilt here, so no request answers with one.
package com.appnexus.opensdk

interface NativeAdResponse {
    val adResponseInfo: ANAdResponseInfo
}
