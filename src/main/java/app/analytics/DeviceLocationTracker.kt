package app.analytics

import address.Address2
import android.content.Context
import com.pritefen.extension2.appComponent
import com.pritefen.extension2.hasLocationAndGps
import features.FeatureFlags
import app.privacy.PrivacySdkWrapper

/**
 * Tracks the device location when the device location feature flag is enabled, geolocation tracking
 * is permitted and location and GPS are available.
 * The latitude and longitude are taken from the [userAddress] parameter.
 */
class DeviceLocationTracker {
    /**
     * All three checks must pass. The event is still sent when userAddress is null, with null
     * coordinates.
     */
    fun track(userAddress: Address2?, context: Context) {
        val featureEnabled = FeatureFlags.isEnabled("FEATURE_DEVICE_LOCATION", "disabled")
        val trackingPermitted = PrivacySdkWrapper.hasCustomPermission("track-geolocation")

        if (featureEnabled && trackingPermitted && context.hasLocationAndGps()) {
            // Without an app component the user is reported as not logged in.
            val loginStatus = context.appComponent?.let {
                if (it.isLoggedIn()) {
                    "yes"
                } else {
                    "no"
                }
            } ?: "no"
            // A missing value is sent as the string "null", not as an absent key.
            val sub2 = context.appComponent?.getSub2() ?: "null"

            Analytics2.trackEvent(
                "device_location",
                hashMapOf(
                    "device_latitude" to userAddress?.latitude,
                    "device_longitude" to userAddress?.longitude,
                    "account_id" to sub2,
                    "logged_in" to loginStatus,
                ),
            )
        }
    }
}
