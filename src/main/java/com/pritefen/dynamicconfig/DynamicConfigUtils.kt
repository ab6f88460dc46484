/*
 * Keeps a parsed JSON config as nested maps and answers key-path lookups from it. The suspend
 * initialiser holds a mutex so loads run one at a time; it stores the loader, fetches the JSON and
 * passes it to the string overload, which parses it and hands the map to FeatureFlags. Lookups
 * return null until a load succeeds.
 */
package com.pritefen.dynamicconfig

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dynamicconfig.ConfigValueSource
import app.dynamicconfig.DynamicConfigLoader
import features.FeatureFlags
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DynamicConfigUtils : ConfigValueSource {
    private var loader: DynamicConfigLoader? = null
    private var config: Map<String, Any>? = null
    private val mutex = Mutex()

    override fun getStringOrDefault(keys: Array<String>, default: String): String {
        val stringValue = lookup(*keys)
        // Non-string values, such as numbers Gson parsed as Double, give the default.
        return when {
            stringValue is String -> stringValue
            else -> default
        }
    }

    // Follows nested maps for all keys but the last, then reads the last key
    fun lookup(vararg keys: String?): Any? {
        var c: Map<String, Any>? = config
        // For keys ("a", "b") this reads config["a"] as a map, then its "b"; a missing or non-map
        // step yields null.
        for (idx in 0 until keys.size - 1) {
            c = c?.get(keys[idx]) as? Map<String, Any>
        }
        return c?.get(keys.last())
    }

    suspend fun initDynamicConfig(
        dynamicConfigLoader: DynamicConfigLoader,
    ) {
        mutex.withLock {
            try {
                loader = dynamicConfigLoader
                val configJson = dynamicConfigLoader.getConfig()
                // A null JSON leaves the lock block early, keeping the earlier config.
                initDynamicConfig(configJson ?: return@withLock)
                Log.d("debugSam", "initialised dynamic config")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initDynamicConfig(
        json: String,
    ) {
        try {
            val gson = Gson()
            val gsonType = object : TypeToken<HashMap<String, Any>>() {}.type
            config = gson.fromJson(json, gsonType)
            config?.let { FeatureFlags.keep(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
