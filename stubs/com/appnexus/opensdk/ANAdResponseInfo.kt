// Stand-in for the Xandr (AppNexus) mobile SDK's ANAdResponseInfo (not served by the registry): what
// an answered ad request says about its creative (its id, the auction's id and the DSA information).
package com.appnexus.opensdk

class ANAdResponseInfo(
    val creativeId: String?,
    val auctionId: String? = null,
    val dsaResponseInfo: ANDSAResponseInfo? = null,
)
