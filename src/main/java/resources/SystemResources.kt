package resources

import android.content.res.Resources
import android.util.DisplayMetrics

/** The system's resources, read where no context is at hand. */
class SystemResources {
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics
}
