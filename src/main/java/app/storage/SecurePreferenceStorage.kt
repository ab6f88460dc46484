/*
 * Wraps the private preferences file called name; without a context it uses
 * MainApplication.instance when constructed.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.pritefen.MainApplication

/**
 * A named store of values in the app's private preferences.
 */
class SecurePreferenceStorage(
    name: String,
    context: Context = MainApplication.instance
) {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? =
        preferences.getStringSet(key, defaultValue)

    fun putStringSet(key: String, value: Set<String>) {
        // apply replaces the key's whole set and writes to disk in the background.
        preferences.edit().putStringSet(key, value).apply()
    }
}
