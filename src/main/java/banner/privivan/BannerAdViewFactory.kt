/*
 * Holds a single point where BannerAdView instances are built from a Context.
 */
package banner.privivan

import android.content.Context
import com.appnexus.opensdk.BannerAdView

object BannerAdViewFactory {

    fun createBannerAdView(context: Context): BannerAdView {
        return BannerAdView(context)
    }
}
