package com.pritefen.extension2

import com.zenvafen.core.model.data.AudioBundleTeaserItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

/**
 * extension to convert a [AudioBundleTeaserItem] into [MCDPGArticleAudioMetadata]
 */
fun AudioBundleTeaserItem.toAudioMetadata(): MCDPGArticleAudioMetadata =
    MCDPGArticleAudioMetadata(
        this.id,
        this.title,
        this.picture?.url ?: "",
        this.contentUrl ?: "",
        this.paidContent
    )
