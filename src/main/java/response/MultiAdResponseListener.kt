package response

import banner.common.AdListener2
import be.pellatix.advertising.banner.base.BannerAdEvent

/** Hands each event of a slot on to every listener added, in the order added. */
class MultiAdResponseListener : AdListener2 {
    private val listeners = mutableListOf<AdListener2>()

    fun addListener(listener: AdListener2) {
        listeners.add(listener)
    }

    override fun onBannerAdEvent(event: BannerAdEvent) {
        listeners.forEach { it.onBannerAdEvent(event) }
    }

    companion object {
        fun create(): MultiAdResponseListener = MultiAdResponseListener()
    }
}
