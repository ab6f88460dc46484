/*
 * Settings of the podcast data module. The DSL Builder starts the episode page size at 20, and
 * build copies its current value into new settings.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * How many episodes a series page asks the server for at a time.
 */
public class AmaliaDestinationPodcastDataSettings(
    public val podcastEpisodePageSize: Int,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * The value is not checked, so zero or a negative number reaches the settings unchanged.
         */
        public var podcastEpisodePageSize: Int = DEFAULT_PODCAST_EPISODE_PAGE_SIZE

        public fun build(): AmaliaDestinationPodcastDataSettings =
            AmaliaDestinationPodcastDataSettings(podcastEpisodePageSize = podcastEpisodePageSize)
    }

    private companion object {
        const val DEFAULT_PODCAST_EPISODE_PAGE_SIZE = 20
    }
}
