package v3

import android.app.Activity
import androidx.core.app.ActivityCompat

/** ActivityCompat of androidx.core under its obfuscated name: l = shouldShowRequestPermissionRationale. */
object b {
    fun l(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
