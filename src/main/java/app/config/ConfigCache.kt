/*
 * Keeps one config string in memory that goes stale after a timeout, shared through a lazily
 * created instance. setConfig stores the value and stamps the current time, and getConfig returns
 * it only while the stamp is fresh, otherwise null.
 */
package app.config

import java.util.concurrent.TimeUnit

class ConfigCache private constructor(private val timeOutMillis: Long) : ConfigStore {
    private var config: String? = null
    private var lastUpdatedMillis: Long = 0

    override fun setConfig(config: String) {
        this.config = config
        lastUpdatedMillis = System.currentTimeMillis()
    }

    override fun getConfig(): String? {
        // With the default 15 minutes (900000 ms), a value set 14 minutes ago is returned, and one
        // set 15 or more minutes ago yields null.
        if ((System.currentTimeMillis() - lastUpdatedMillis) < timeOutMillis) {
            return config
        }
        return null
    }

    companion object {
        @Volatile private var INSTANCE: ConfigCache? = null

        // Lazily created singleton; the timeout only applies when the instance is first created.
        fun getInstance(timeOutMillis: Long = TimeUnit.MINUTES.toMillis(15)): ConfigCache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConfigCache(timeOutMillis).also { INSTANCE = it }
            }
        }
    }
}
