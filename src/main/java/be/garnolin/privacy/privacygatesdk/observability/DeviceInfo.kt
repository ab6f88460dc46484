package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

/**
 * The device fields that the consent and metrics requests send.
 */
internal class DeviceInfo(
    val androidApiLevel: String,
    val mobileOsVersion: String,
    val device: String,
)

internal val deviceInfo: DeviceInfo
    get() = DeviceInfo(
        androidApiLevel = Build.VERSION.SDK_INT.toString(),
        mobileOsVersion = Build.VERSION.RELEASE.orEmpty(),
        device = "${Build.MANUFACTURER} ${Build.MODEL}",
    )
