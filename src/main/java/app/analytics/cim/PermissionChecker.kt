/*
 * Reports whether the app's manifest requests the AD_ID permission by reading the app's own
 * package info; a null permission list yields false.
 */
package app.analytics.cim

import android.content.Context
import android.content.pm.PackageManager

internal class PermissionChecker(
    private val applicationContext: Context
) {
    fun hasAdIdPermission(): Boolean =
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains("com.google.android.gms.permission.AD_ID") == true
}
