package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities so that the SDK can reach the one in front (e.g. to open a
 * browser or go fullscreen). Registered once by the host app after AmaliaSdk.install.
 */
object AmaliaLifecycle {

    @Volatile
    var currentActivity: WeakReference<Activity?> = WeakReference(null)
        private set

    private var registered = false

    @Synchronized
    fun register(context: Context) {
        if (registered) return
        registered = true
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(callbacks)
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity.get() === activity) {
                currentActivity = WeakReference(null)
            }
        }
    }
}
