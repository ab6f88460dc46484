/*
 * Single-method callback that receives a loaded native ad response.
 */
package banner.privivan

import com.appnexus.opensdk.NativeAdResponse

fun interface NativeAdListener {
    fun onNativeAdLoaded(response: NativeAdResponse)
}
