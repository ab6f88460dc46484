/*
 * Logs the user out in two steps: on the IO dispatcher it calls logout on the app component and
 * may run a clean-up callback, then on the main dispatcher it may switch dark mode off.
 * executeLogoutFromApplication is the non-suspending entry point. It launches the same flow in the
 * current activity's lifecycleScope with an empty callback, so the work is cancelled if that
 * activity is destroyed.
 */
package app.authentication

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.theme.AppDarkMode
import app.theme.DarkModeManager
import com.pritefen.MainApplication
import com.pritefen.extension.isEnabled
import com.pritefen.extension2.appComponent
import features.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutUseCase(
    val context: Context
) {
    /**
     * Suspends until both phases finish, and the IO phase always completes before the
     * main-dispatcher phase starts.
     */
    suspend fun executeLogout(activity: FragmentActivity, onCleanUp: () -> Unit) {

        withContext(Dispatchers.IO) {

            // When appComponent is null, logout is skipped, but the callback check and the theme
            // step still run.
            context.appComponent?.let {

                it.logout()
            }

            runIfRegionLoginDisabled(onCleanUp)
        }

        withContext(Dispatchers.Main) {

            turnOffNightMode(context)
        }
    }

    fun executeLogoutFromApplication(application: MainApplication?) {

        // Does nothing when the application or its current activity is null, or when the activity
        // is not an AppCompatActivity.
        application?.currentActivity?.let { activity ->

            (activity as? AppCompatActivity)?.let {

                it.lifecycleScope.launch {

                    executeLogout(it) {}
                }
            }
        }
    }

    private fun runIfRegionLoginDisabled(onCleanUp: () -> Unit) {
        // onCleanUp runs only when this flag lookup returns true, and it runs on the IO
        // dispatcher, so it must not touch views.
        if (FeatureFlags.getFlag("FEATURE_REGION_WITH_LOGIN", "disabled")) {
            onCleanUp()
        }
    }

    private fun turnOffNightMode(context: Context) {
        // When this extension check is false, the current dark mode is left as it is.
        if ("disabled".isEnabled()) {
            DarkModeManager.applyMode(AppDarkMode.NIGHT_OFF, context)
        }
    }
}
