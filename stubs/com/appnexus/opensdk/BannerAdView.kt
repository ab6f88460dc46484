// Stand-in for the Xandr (AppNexus) mobile SDK's BannerAdView (not served by the registry): the view of
// one banner slot. See AdView.kt.
package com.appnexus.opensdk

import android.content.Context

open class BannerAdView(context: Context) : AdView(context)
