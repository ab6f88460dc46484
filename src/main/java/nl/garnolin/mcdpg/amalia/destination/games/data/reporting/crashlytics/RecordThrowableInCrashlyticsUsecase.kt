/*
 * Sends a throwable to Crashlytics wrapped in GamesDestinationCrashlyticsThrowable, synchronously,
 * unlike the suspending BFF reporter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

class RecordThrowableInCrashlyticsUsecase(
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    operator fun invoke(throwable: Throwable) {
        amaliaCrashlytics.recordException(GamesDestinationCrashlyticsThrowable(throwable))
    }
}
