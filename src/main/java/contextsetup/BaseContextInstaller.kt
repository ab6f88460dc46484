package contextsetup

import android.content.Context

/**
 * Keeps the application's base context, installed from attachBaseContext, for the helpers that
 * run before the application's onCreate (feature flags, device info).
 */
object BaseContextInstaller {

    @Volatile
    var context: Context? = null
        private set

    fun install(base: Context) {
        context = base.applicationContext ?: base
    }

    fun requireContext(): Context =
        checkNotNull(context) { "BaseContextInstaller.install was not called" }
}
