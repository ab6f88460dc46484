package nl.garnolin.mcdpg.amalia.player.common.packagevalidator

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Decides which apps may connect to the media session: this app itself, the system, and apps that
 * hold the platform's media-control permission (system UI, Android Auto and the like).
 */
class MediaBrowserPackageValidator(private val context: Context) {

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        val packageManager = context.packageManager
        if (packageManager.getPackagesForUid(callingUid)?.contains(callingPackage) != true) return false
        return packageManager.checkPermission(Manifest.permission.MEDIA_CONTENT_CONTROL, callingPackage) ==
            PackageManager.PERMISSION_GRANTED
    }
}
