package nl.garnolin.mcdpg.amalia.util.platform.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Helper class for getting a device id specifically for Android devices.
 */
public class AmaliaAndroidDeviceSecureIdProvider(
    private val context: Context
) {

    /**
     * The [Settings.Secure.ANDROID_ID] of the current device.
     */
    @get:SuppressLint("HardwareIds")
    public val secureId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
