package com.dallania.module.network.model

/**
 * A video of a production's playlist on the mobile API (api.TeaserApi.getVideoPlaylist); the
 * duration is in milliseconds.
 */
data class PlaylistVideo(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val publicationDate: String? = null,
    val duration: Float? = null,
    val image: PlaylistVideoImage? = null,
)

/** The still of a [PlaylistVideo]. */
data class PlaylistVideoImage(
    val url: String? = null,
    val caption: String? = null,
)
