/*
 * Checks how AppDarkMode.getSavedMode reads the dark mode choice from the default
 * SharedPreferences under the key_dark_mode_list_preference key. With nothing saved it gives
 * NIGHT_AUTO. The dark_mode_on string maps to AppCompatDelegate.MODE_NIGHT_YES. An unknown value
 * such as "sepia" falls back to NIGHT_AUTO.
 */
package app.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import be.pellatix.android.news.mobile7sur7.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDarkModeTest {

    @Test
    fun theSavedDarkModeChoiceIsReadBackAndUnknownValuesFollowTheSystem() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(AppDarkMode.NIGHT_AUTO, AppDarkMode.getSavedMode(context))
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val key = context.getString(R.string.key_dark_mode_list_preference)
        // commit() writes synchronously, so the next getSavedMode call already sees the value.
        prefs.edit().putString(key, context.getString(R.string.dark_mode_on)).commit()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppDarkMode.getSavedMode(context).appDelegateMode)
        prefs.edit().putString(key, "sepia").commit()
        assertEquals(AppDarkMode.NIGHT_AUTO, AppDarkMode.getSavedMode(context))
    }
}
