/*
 * Singleton function object for the podcast bookmark settings builder; invoke forwards the builder
 * to configure, which assigns no value, keeping every bookmark setting as built.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings

internal object PodcastBookmarkSettingsAction : (AmaliaPodcastBookmarkSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPodcastBookmarkSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaPodcastBookmarkSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
