// Stand-in for the ad SDK's Open Measurement manager (a creative url shown in a measured web view);
// the Open Measurement SDK is not served by the registry (see README: app/adsession). Ad networks are
// not rebuilt here: such a slot is answered as one that no ad fills (UnableToFill, no view).
package openmeasurement

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import banner.common.AdListener2
import banner.common.BannerAdapter
import be.pellatix.advertising.banner.base.BannerAdEvent
import measurement.OpenMeasurementAdConfig

class OpenMeasurementAdvertisingManager : BannerAdapter<OpenMeasurementAdConfig, View>() {
    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: OpenMeasurementAdConfig,
        listener: AdListener2,
        identifier: String?,
    ): View? {
        listener.onBannerAdEvent(BannerAdEvent.Failure.UnableToFill)
        return null
    }

    companion object Factory {
        fun create(): OpenMeasurementAdvertisingManager = OpenMeasurementAdvertisingManager()
    }
}
