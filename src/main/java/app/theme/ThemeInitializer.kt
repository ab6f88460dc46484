/*
 * Hooks into each activity's lifecycle once registerCallbacks is called: AppCompat activities get
 * system bar background drawing enabled at creation and the system bar style reapplied on every
 * resume, while other activities are left alone.
 */
package app.theme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pritefen.MainApplication
import com.pritefen.extension2.applySystemBarStyle

class ThemeInitializer(private val application: MainApplication) {

    /**
     * Each call registers a new callback instance, so calling it twice applies the styling twice.
     */
    fun registerCallbacks() {
        application.registerActivityLifecycleCallbacks(ThemeLifecycleCallbacks())
    }

    private class ThemeLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is AppCompatActivity) {
                // Let the window draw the system bar backgrounds
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        
        /**
         * Runs on every resume, not only at creation, so an activity returning to the foreground
         * gets the style again.
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity is AppCompatActivity) {
                activity.applySystemBarStyle()
            }
        }
        
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
    
}
