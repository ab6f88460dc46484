/*
 * A BannerAdapter that never shows an ad: each createBannerView call sends Failure.Disabled to the
 * given listener and returns null, and the companion's create makes a new instance.
 */
package app.banner.ads

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import banner.common.AdListener2
import banner.common.BannerAdapter
import be.pellatix.advertising.banner.base.BannerAdEvent
import config.DisabledConfig

class DisabledBannerFactory : BannerAdapter<DisabledConfig, View>() {
    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DisabledConfig,
        listener: AdListener2,
        identifier: String?,
    ): View? {
        listener.onBannerAdEvent(BannerAdEvent.Failure.Disabled)
        return null
    }

    companion object {
        fun create(): DisabledBannerFactory {
            return DisabledBannerFactory()
        }
    }
}
