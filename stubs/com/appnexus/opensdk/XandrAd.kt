// Stand-in for the Xandr (AppNexus) mobile SDK's XandrAd (not served by the registry): the SDK's
// start for a member id. Ad networks are not rebuilt here: there is nothing to load, so the start
// succeeds at once and tells the listener so.
package com.appnexus.opensdk

import android.content.Context

object XandrAd {

    fun interface InitListener {
        fun onInitFinished(success: Boolean)
    }

    @JvmStatic
    fun init(
        memberId: Int,
        context: Context,
        preCacheContent: Boolean,
        preCacheMraidSupports: Boolean,
        initListener: InitListener?,
    ) {
        initListener?.onInitFinished(true)
    }
}
