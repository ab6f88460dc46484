/*
 * Builds an InitConfigRequest from the SDK version, the app version read through the given
 * context, and the device's system version and OS name; both version providers default to shared
 * objects and can be swapped by callers.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context

import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.builder.util.AppVersionProvider
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider

internal object InitConfigRequestBuilder {
    /**
     * Arguments are positional and all strings, so reordering them would compile yet put values in
     * the wrong fields.
     */
    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ) = InitConfigRequest(
        sdkVersionProvider.version(),
        appVersionProvider.version(context),
        deviceInfo.systemVersion,
        deviceInfo.os
    )
}
