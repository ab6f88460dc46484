/*
 * Forwards logs, exceptions and custom keys from the SDK to the Crashlytics instance from
 * AmaliaMonitoringModule, calling the provider again on each use. Custom keys first pass through
 * AmaliaCrashlyticsCustomKeyRegistry.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule

/**
 * The SDK's access to the host app's Crashlytics.
 */
class AmaliaCrashlytics(
    private val monitoringModule: AmaliaMonitoringModule,
    private val customKeyRegistry: AmaliaCrashlyticsCustomKeyRegistry,
) {

    fun log(message: String) {
        monitoringModule.crashlyticsProvider().log(message)
    }

    fun recordException(throwable: Throwable) {
        monitoringModule.crashlyticsProvider().recordException(throwable)
    }

    fun setCustomKey(key: AmaliaCrashlyticsKey, value: String) {
        // Setting "a", then "a" again, then "b" sends only "a" and "b", because a repeated value
        // returns false here.
        if (customKeyRegistry.update(key, value)) {
            monitoringModule.crashlyticsProvider().setCustomKey(key.keyName, value)
        }
    }
}
