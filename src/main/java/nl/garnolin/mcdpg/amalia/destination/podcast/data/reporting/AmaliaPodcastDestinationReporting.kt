package nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Reports a failure of the podcast destination's pages to the log.
 */
class AmaliaPodcastDestinationReporting {
    fun handleException(e: Throwable) {
        log("Podcast destination failure", e)
    }
}
