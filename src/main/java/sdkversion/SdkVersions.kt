/*
 * Reports the AdServices SDK extension version, or 0 below Android R, where the extension API is
 * absent.
 */
package sdkversion

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object SdkVersions {

    val sdkExtensionVersion: Int
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ExtensionVersion.version
            } else {
                0
            }

    /**
     * Kept in its own object so the R-only call is reached only after the SDK_INT check.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    object ExtensionVersion {
        val version: Int
            get() = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
    }
}
