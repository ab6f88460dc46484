// Stand-in for the Xandr (AppNexus) mobile SDK's ANDSASettings (not served by the registry): the
// SDK-wide Digital Services Act settings of the ad requests, kept for the requests.
package com.appnexus.opensdk

object ANDSASettings {
    var dsaRequired: Int = 0
        private set
    var pubRender: Int = 0
        private set
    var transparencyList: List<ANDSATransparencyInfo> = emptyList()
        private set

    @JvmStatic
    fun setDSARequired(required: Int) {
        dsaRequired = required
    }

    @JvmStatic
    fun setPubRender(pubRender: Int) {
        this.pubRender = pubRender
    }

    @JvmStatic
    fun setTransparencyList(list: ArrayList<ANDSATransparencyInfo>) {
        transparencyList = list
    }
}
