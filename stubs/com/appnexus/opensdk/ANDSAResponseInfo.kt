// Stand-in for the Xandr (AppNexus) mobile SDK's ANDSAResponseInfo (not served by the registry): the
// DSA information of an answered ad (who renders the notice and the transparency entries).
package com.appnexus.opensdk

class ANDSAResponseInfo(val adRender: Int, val transparencyList: List<ANDSATransparencyInfo>)
