/*
 * Models a podcast embed block with two nullable strings, mcId and variant.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.TeaserType

@JsonClass(generateAdapter = true)
internal data class PodcastEmbedTeaser(
        val mcId: String?,
        val variant: String?
) : TeaserBlock(TeaserType.PODCAST_EMBED)
