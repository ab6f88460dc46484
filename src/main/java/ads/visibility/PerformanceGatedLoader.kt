/*
 * Runs an ad-loading callback only when the device has enough available memory; otherwise it
 * reports a low-memory failure to the listener instead.
 */
package ads.visibility

import be.pellatix.advertising.banner.base.BannerAdEvent
import banner.common.AdListener2
import banner.config.AdPerformance
import memory.MemoryInfo

internal class PerformanceGatedLoader(
    private val adPerformance: AdPerformance,
    private val memoryInfo: MemoryInfo = MemoryInfo()
) {

    fun loadIfMemoryAllows(
        adContainerAdResponseListener: AdListener2,
        adLoading: () -> Unit
    ) {
        val maxNumber = adPerformance.minimumMemory()
        // A null minimum turns the check off, so loading always proceeds. Memory equal to the
        // minimum also passes, because only a strictly smaller value fails.
        if (maxNumber != null) {
            if (memoryInfo.availableMemory() < maxNumber) {
                adContainerAdResponseListener.onBannerAdEvent(BannerAdEvent.Failure.LowMemory(memoryInfo.toString()))
                return
            }
        }

        adLoading()
    }

    companion object {
        fun create(
            adPerformance: AdPerformance
        ): PerformanceGatedLoader {
            return PerformanceGatedLoader(adPerformance)
        }
    }

}
