/*
 * Builds album sections for previews on demand from a given id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection

/**
 * Sample album sections for the album previews.
 */
internal object Mock {
    /**
     * Each section has five albums with null thumbnails and ids "a-0" to "a-4" for id "a", so
     * sections made with different ids share no album id.
     */
    fun section(id: String) = PodcastHomeSection.AlbumGrid(
        title = "Albums $id",
        items = List(5) { index ->
            PodcastAlbum(id = "$id-$index", name = "Album $index", podcastName = "Podcast $id", thumbnail = null)
        },
    )
}
