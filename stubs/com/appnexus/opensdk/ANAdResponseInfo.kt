// Stand-in for the Xandr (AppNexus) mobile SDK's ANAdResponseInfo (not served by the registry): what
// an answered ad request says about its creative.
package com.appnexus.opensdk

class ANAdResponseInfo(val creativeId: String?)
