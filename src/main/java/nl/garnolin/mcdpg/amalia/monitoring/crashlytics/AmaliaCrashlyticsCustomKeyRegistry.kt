package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import java.util.concurrent.ConcurrentHashMap

/**
 * The last value set for each custom key, so that a value is sent to Crashlytics only when it
 * changes.
 */
class AmaliaCrashlyticsCustomKeyRegistry {

    private val values = ConcurrentHashMap<AmaliaCrashlyticsKey, String>()

    /**
     * Stores [value] and tells whether it differs from the one stored before.
     */
    fun update(key: AmaliaCrashlyticsKey, value: String): Boolean = values.put(key, value) != value
}
