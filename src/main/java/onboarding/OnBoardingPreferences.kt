/*
 * Stores onboarding completion and a free-form progress string in a private SharedPreferences file
 * that is opened lazily on first access. Writes use apply, so they return before the disk write
 * finishes.
 */
package onboarding

import android.content.Context
import android.content.SharedPreferences

class OnBoardingPreferences(val context: Context) {
    private val KEY_ON_BOARDING_COMPLETE : String = "KEY_ON_BOARDING_COMPLETE"
    private val KEY_ON_BOARDING_PROGRESS : String = "KEY_ON_BOARDING_PROGRESS"
    private val SHARED_PREFERENCE_NAME : String = "ON_BOARDING_PREFERENCE"
    private val preferences : Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    private val Preferences : SharedPreferences get() = preferences.value

    fun isOnboardingComplete(): Boolean {
        return Preferences.getBoolean(KEY_ON_BOARDING_COMPLETE, false)
    }
    fun setOnboardingComplete(complete : Boolean) {
        Preferences.edit().putBoolean(KEY_ON_BOARDING_COMPLETE, complete).apply()
    }
    /**
     * Returns null until a value has been stored; storing null through setOnboardingProgress
     * removes the key.
     */
    fun getOnboardingProgress() : String? {
        return Preferences.getString(KEY_ON_BOARDING_PROGRESS, null)
    }
    fun setOnboardingProgress(progress : String?) {
        Preferences.edit().putString(KEY_ON_BOARDING_PROGRESS, progress).apply()
    }
}
