// Stand-in for the Xandr (AppNexus) mobile SDK's ANDSATransparencyInfo (not served by the registry):
// one DSA transparency entry (the domain and its parameters).
package com.appnexus.opensdk

data class ANDSATransparencyInfo(val domain: String, val dsaParams: ArrayList<Int>)
