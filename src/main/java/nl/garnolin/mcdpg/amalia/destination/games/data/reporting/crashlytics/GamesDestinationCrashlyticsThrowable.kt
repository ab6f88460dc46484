package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

/**
 * A throwable recorded in Crashlytics for the games destination, grouping its reports apart from
 * the rest of the app; the cause is the throwable it wraps.
 */
internal class GamesDestinationCrashlyticsThrowable(throwable: Throwable) : Throwable(throwable.message, throwable)
