package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

/**
 *  Reporting can be done in two ways:
 *  - 1. Crashlytics
 *  - 2. BFF
 *
 *  Reporting strategy:
 *  - 0. Always add platform specific data to the log.
 *  - 1. Log everything to BFF.
 *  - 2. Log throwables to crashlytics, too.
 * */
public class AmaliaGamesDestinationReporting internal constructor(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase
) {
    /**
     * Report an event to BFF, which can be found in the BFF logs.
     */
    public suspend fun reportEvent(
        eventName: String,
        log: Map<String, String> = emptyMap()
    ) {
        // The "event_name" key goes on the right, so it replaces any key of that name in the
        // caller's log.
        reportMapToBffUsecase(
            log = log + mapOf(
                "event_name" to eventName
            )
        )
    }

    /**
     * Report an exception to BFF and Crashlytics.
     */
    public suspend fun reportException(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // Crashlytics runs first, and the calls run in sequence. If the Crashlytics call throws,
        // nothing is sent to BFF.
        reportThrowableInCrashlyticsUsecase(throwable, log)
        reportThrowableToBffUsecase(throwable, log)
    }

    /**
     * Report an image to BFF.
     */
    public suspend fun reportImage(tag: String, image: Bitmap, log: Map<String, String>) {
        // The log has no default here, unlike the other report methods, so callers must pass one.
        reportImageToBffUsecase(tag, image, log)
    }
}
