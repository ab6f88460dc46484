// Stand-in for the ad SDK's Melsadex (outstream video) banner manager; the Melsadex SDK is not served
// by the registry and its ad network is not rebuilt here. A Melsadex slot is answered as one that no
// ad fills: the listener hears UnableToFill and gets no view.
package melsadex

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import banner.common.AdListener2
import banner.common.BannerAdapter
import be.pellatix.advertising.banner.base.BannerAdEvent
import performance.PerformanceTracker
import teadsconfig.MelsadexAdConfig

class MelsadexBannerFactory(private val melsadexPlacementId: Int) : BannerAdapter<MelsadexAdConfig, View>() {
    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: MelsadexAdConfig,
        listener: AdListener2,
        identifier: String?,
    ): View? {
        listener.onBannerAdEvent(BannerAdEvent.Failure.UnableToFill)
        return null
    }

    companion object {
        fun create(melsadexPlacementId: Int, performanceTracker: PerformanceTracker?): MelsadexBannerFactory =
            MelsadexBannerFactory(melsadexPlacementId)
    }
}
