// Stand-in for the Xandr (AppNexus) mobile SDK's AdView (com.appnexus.opensdk:appnexus-sdk, which the
// registry does not serve): the frame that an ad is shown in, with the custom keywords that go with
// its ad request. Ad networks are not rebuilt here: nothing in this build asks it for an ad yet.
package com.appnexus.opensdk

import android.content.Context
import android.widget.FrameLayout

open class AdView(context: Context) : FrameLayout(context) {

    private val customKeywords = ArrayList<android.util.Pair<String, String>>()

    /** Adds one key-value pair to the next ad request; a key may be added more than once. */
    fun addCustomKeywords(key: String, value: String) {
        customKeywords.add(android.util.Pair(key, value))
    }

    fun getCustomKeywords(): ArrayList<android.util.Pair<String, String>> = customKeywords
}
