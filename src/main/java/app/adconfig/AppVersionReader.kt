/*
 * Returns this app's installed version name from the package manager, or an empty string when it
 * has none.
 */
package app.adconfig

import android.content.Context

public object AppVersionReader {
    public fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(
            context.packageName,
            0,
        ).versionName ?: ""
}
