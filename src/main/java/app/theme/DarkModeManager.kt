/*
 * Answers whether dark mode is in effect from AppCompat's default night mode, and switches modes
 * by storing the choice under the key AppDarkMode.getSavedMode reads, then reporting it to
 * Analytics2.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.Analytics2
import be.pellatix.android.news.mobile7sur7.R
import androidx.preference.PreferenceManager

object DarkModeManager {
    val currentThemeName: String
        get() = if (isDarkModeActive()) "dark" else "light"

    /**
     * Auto battery always counts as dark; follow-system and any other value, such as unspecified,
     * defer to the device configuration.
     */
    fun isDarkModeActive(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> isSystemInDarkMode()
        else -> isSystemInDarkMode()
    }

    private fun isSystemInDarkMode(): Boolean {
        // Reads the system configuration rather than an activity's, so app-level overrides do not
        // change the result.
        val nightModeFlags = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun applyMode(appDarkMode: AppDarkMode, context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit()
            .putString(
                context.getString(R.string.key_dark_mode_list_preference),
                context.getString(appDarkMode.preferenceKey)
            )
            .apply()
        
        // The preference is written before the night mode changes, so code reading getSavedMode
        // afterwards already sees the new value.
        AppCompatDelegate.setDefaultNightMode(appDarkMode.appDelegateMode)
        trackModeChange(appDarkMode)
    }

    private fun trackModeChange(mode: AppDarkMode) {
        val value = mapOf("darkModeSettings" to mode.analytics)
        Analytics2.trackEvent("clicks", value)
        Analytics2.setProperty("darkModeSettings", mode.analytics)
    }

}
