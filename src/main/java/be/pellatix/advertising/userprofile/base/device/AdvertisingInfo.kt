package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Holds information about the advertising id.
 */
class AdvertisingInfo(
    val advertisingIdClientInfoFactory: (Context) -> AdvertisingIdClient.Info = { AdvertisingIdClient.getAdvertisingIdInfo(it) }
) {

    // Stays null until fetch succeeds.
    var advertisingId: String? = null

    /**
     * false if the user hasn't disabled ad tracking
     */
    var isLimitAdTrackingEnabled: Boolean = true

    /**
     * Fetches advertising id info using Play Services
     */
    fun fetch(context: Context) {
        // Play Services rejects this call on the main thread, so fetch must run on a background
        // thread.
        val info = advertisingIdClientInfoFactory(context)
        isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled
        advertisingId = info.id
    }
}
