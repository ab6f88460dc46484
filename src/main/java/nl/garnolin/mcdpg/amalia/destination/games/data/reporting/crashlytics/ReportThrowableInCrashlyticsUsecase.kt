/*
 * Sends a throwable to crash reporting: logs the map's string form, then records the throwable
 * wrapped in GamesDestinationCrashlyticsThrowable.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class ReportThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics
) {
    operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // The default empty map still logs, as {}.
        amaliaCrashlytics.log(log.toString())
        amaliaCrashlytics.recordException(
            GamesDestinationCrashlyticsThrowable(throwable)
        )
    }
}
