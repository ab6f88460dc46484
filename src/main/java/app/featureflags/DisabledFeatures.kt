/*
 * Decides whether the SDK and the host app are disabled, giving each a DisabledStatus with a
 * reason string. Both statuses are computed once at construction, from internalFeature's d() and
 * b() results. Both run through the same rule chain, which checks this app's package, app version,
 * SDK version and the device OS release.
 */
package app.featureflags

import android.os.Build
import app.featureflags.status.DisabledStatus
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature

/** Logic describing how certain features should be enabled or disabled. */
internal class DisabledFeatures(
    private val appVersion: String,
    private val appPackage: String,
    private val sdkVersion: String,
    internalFeature: Config?
) {
    /**
     * A null Config or a null d() result leaves the SDK enabled.
     */
    val sdkDisabled: DisabledStatus = (internalFeature?.d()).resolveStatus()
    val appDisabled: DisabledStatus = (internalFeature?.b()).resolveStatus()

    private fun InternalFeature?.resolveStatus(): DisabledStatus =
        if (this == null || (b() == null && d() == null && c() == null)) DisabledStatus(false)
        else if (d()?.a()?.contains(sdkVersion) == true) DisabledStatus(true, DISABLED_REASON_SDK)
        else if (b()?.a()?.contains(appPackage) == true) DisabledStatus(true, DISABLED_REASON_APP)
        else if (b()?.a()?.contains("$appPackage@$sdkVersion") == true) DisabledStatus(true, DISABLED_REASON_APP_SDK)
        else if (b()?.a()?.contains("$appPackage:$appVersion") == true) DisabledStatus(true, DISABLED_REASON_APP_VERSION)
        else if (c()?.c(Build.VERSION.RELEASE, sdkVersion) == true) DisabledStatus(true, DISABLED_REASON_SDK_OS)
        else DisabledStatus(false)

    companion object {
        private const val DISABLED_REASON_SDK = "sdk-disabled"
        private const val DISABLED_REASON_APP = "app-disabled"
        private const val DISABLED_REASON_APP_SDK = "sdk-on-app-disabled"
        private const val DISABLED_REASON_APP_VERSION = "app-version-disabled"
        private const val DISABLED_REASON_SDK_OS = "sdk-on-os-disabled"
    }
}
