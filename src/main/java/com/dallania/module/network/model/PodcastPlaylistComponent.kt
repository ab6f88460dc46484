package com.dallania.module.network.model

import common.ArticleComponentType

/** A podcast's playlist embedded in an article: the podcast (show) and the playlist within it. */
data class PodcastPlaylistComponent(
    override val id: String? = null,
    val podcastId: String? = null,
    val title: String? = null,
) : ArticleComponent(ArticleComponentType.PODCAST_PLAYLIST)
