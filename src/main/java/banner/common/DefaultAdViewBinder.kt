package banner.common

import ads.container.AdContainerView
import android.view.ViewGroup
import banner.config.AdUx

/** Sizes the ad in its container: as the ad wants it, or at the height that the ad reported. */
class DefaultAdViewBinder : AdViewBinder<AdContainerView> {
    override fun bindWithHeight(view: AdContainerView, adUx: AdUx, adHeight: Int) {
        view.ad?.let { ad ->
            ad.layoutParams = ad.layoutParams.apply { height = adHeight }
        }
    }

    override fun bind(view: AdContainerView, adUx: AdUx) = bindWithHeight(view, adUx, ViewGroup.LayoutParams.WRAP_CONTENT)
}
