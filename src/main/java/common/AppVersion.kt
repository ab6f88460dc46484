/*
 * Looks up the installed app's version name through the package manager.
 */
package common

import android.content.Context

object AppVersion {
    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
