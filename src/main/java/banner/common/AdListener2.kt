package banner.common

import be.pellatix.advertising.banner.base.BannerAdEvent

/** Hears the events of one ad slot. */
fun interface AdListener2 {
    fun onBannerAdEvent(event: BannerAdEvent)
}
