/*
 * Dark mode choices, each tying the string resource used as its stored preference value to an
 * AppCompat night mode plus two fixed labels. getSavedMode reads the stored string, using
 * default_dark_mode when it is absent, and fromPreferenceValue maps it back by comparing it with
 * each mode's resource text.
 */
package app.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.NightMode
import androidx.preference.PreferenceManager
import be.pellatix.android.news.mobile7sur7.R

enum class AppDarkMode(
    @StringRes val preferenceKey: Int,
    @NightMode val appDelegateMode: Int,
    val rnValue: String,
    val analytics: String
) {
    NIGHT_OFF(R.string.dark_mode_off, AppCompatDelegate.MODE_NIGHT_NO, "light", "off"),
    NIGHT_ON(R.string.dark_mode_on, AppCompatDelegate.MODE_NIGHT_YES, "dark", "on"),
    NIGHT_AUTO(R.string.dark_mode_automatic, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "automatic", "auto");
    companion object {
        fun getSavedMode(context: Context): AppDarkMode {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val savedValue = prefs.getString(
                context.getString(R.string.key_dark_mode_list_preference),
                context.getString(R.string.default_dark_mode)
            ) ?: context.getString(R.string.default_dark_mode)
            return fromPreferenceValue(context, savedValue)
        }

        /**
         * Unknown or outdated stored values fall back to NIGHT_AUTO instead of failing.
         */
        fun fromPreferenceValue(context: Context, value: String): AppDarkMode {
            return values().firstOrNull { mode -> 
                context.getString(mode.preferenceKey) == value 
            } ?: NIGHT_AUTO
        }
    }
}
