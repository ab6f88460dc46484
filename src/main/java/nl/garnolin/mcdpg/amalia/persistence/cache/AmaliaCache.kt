package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context

/**
 * The SDK's small key-value cache for values read synchronously (DataStore is read through
 * AmaliaCacheDataStore).
 */
class AmaliaCache(context: Context) {

    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getFloat(key: String, default: Float): Float = preferences.getFloat(key, default)

    fun setFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    private companion object {
        const val NAME = "amalia_cache"
    }
}
