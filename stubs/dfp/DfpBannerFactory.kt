// Stand-in for the ad SDK's DFP (Google Ad Manager) banner manager: Google's ads SDK comes from the
// registry without its dependencies and reaches Google's ad servers, which are not rebuilt here. A
// DFP slot is answered as one that no ad fills: the listener hears UnableToFill and gets no view.
package dfp

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.dfp.DfpAdConfig
import banner.common.AdListener2
import banner.common.BannerAdapter
import be.pellatix.advertising.banner.base.BannerAdEvent
import consent.AdConsentChecker
import performance.PerformanceTracker

class DfpBannerFactory : BannerAdapter<DfpAdConfig, View>() {
    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DfpAdConfig,
        listener: AdListener2,
        identifier: String?,
    ): View? {
        listener.onBannerAdEvent(BannerAdEvent.Failure.UnableToFill)
        return null
    }

    companion object {
        fun create(
            config: List<HeaderBidder>,
            consentsManager: AdConsentChecker,
            performanceTracker: PerformanceTracker?,
        ): DfpBannerFactory = DfpBannerFactory()
    }
}
