/*
 * Reports device traits as strings: a form factor from UI mode and screen width, plus build data.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

object DeviceHelper {

    private fun Context.isTablet() = resources.configuration.smallestScreenWidthDp >= 600

    private fun Context.isTv() = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * TV wins over width: a television with smallestScreenWidthDp 960 reports tv, not tablet.
     */
    fun type(context: Context) = when {
        context.isTv() -> "tv"
        context.isTablet() -> "tablet"
        else -> "phone"
    }

    fun systemVersion() = "${Build.VERSION.SDK_INT}"

    fun manufacturer(): String = Build.MANUFACTURER

    fun model(): String = Build.MODEL

    fun os() = "ANDROID"

    /**
     * Empty string when the http.agent property is unset.
     */
    fun userAgent() = System.getProperty("http.agent") ?: ""
}
