package app.analytics

import android.os.Bundle

object BundleMapper {
    /**
     * Numbers and booleans keep their type; any other value is stored as its text.
     */
    fun toBundle(map: Map<String, Any>): Bundle = Bundle().apply {
        map.forEach { (key, value) ->
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
