// Stand-in for the Xandr (AppNexus) mobile SDK's NativeAdSDK (not served by the registry): the
// impression and click tracking of native ad views. Ad networks are not rebuilt here: a view is
// registered nowhere, so there is nothing to unregister.
package com.appnexus.opensdk

import android.view.View

object NativeAdSDK {
    @JvmStatic
    fun unRegisterTracking(view: View?) = Unit
}
