/*
 * A process-wide key-value store in private shared preferences, created lazily from the Context
 * held in the SDK's Koin context. getInstance therefore depends on that context having been
 * started.
 */
package nl.garnolin.mcdpg.amalia.sdk.cache

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The SDK's small key-value store, kept in the app's shared preferences.
 */
class Cache private constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)

    fun setString(key: String, value: String) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "amalia_cache"

        @Volatile
        private var instance: Cache? = null

        /** The store of the installed SDK's application. */
        fun getInstance(): Cache = instance ?: synchronized(this) {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // each creating a store, and @Volatile makes the stored instance visible to every
            // thread.
            instance ?: Cache(AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Context>()).also { instance = it }
        }
    }
}
