/*
 * Builds a MonitorReducer around the shared monitor and turns on its exception logging from the
 * analyticsEnabled logging setting.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

internal class MonitorReducerFactory(
    private val monitor: Monitor,
    private val coreModuleSettings: AmaliaCoreSettings
) {
    fun create(): MonitorReducer = MonitorReducer(monitor, coreModuleSettings.logging.analyticsEnabled)
}
