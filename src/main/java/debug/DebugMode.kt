package debug

import android.util.Log

/**
 * The tracking SDK's debug mode: on where the device logs the SDK's tag at debug level
 * (`adb shell setprop log.tag.TrackingSDK DEBUG`).
 */
object DebugMode {
    private const val TAG = "TrackingSDK"

    fun isEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)
}
