package banner.common

import android.util.Log

/**
 * The banner ad SDK's log.
 */
fun logError(message: String) {
    Log.e("BannerAdSDK", message)
}

object Logger2 {
    private const val TAG = "BannerAdSDK"

    /** The debug log is written only in the ad init config's test mode. */
    var isEnabled: Boolean = false

    fun log(message: String) {
        if (isEnabled) Log.d(TAG, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
