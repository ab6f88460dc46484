package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

/**
 * A throwable reported to the BFF logs: it reads as the throwable it wraps.
 */
internal class GamesDestinationBffThrowable(throwable: Throwable) : Throwable(throwable.message, throwable) {
    override fun toString(): String = cause.toString()
}
