package i4

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/** SplashScreen of androidx.core.splashscreen under its obfuscated name: b.a = installSplashScreen. */
class c {
    object b {
        fun a(activity: Activity): SplashScreen = activity.installSplashScreen()
    }
}
