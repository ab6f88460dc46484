/*
 * Turns a fetched clip DTO into a domain audio item. The caller then combines that item with its
 * own article metadata and tracking parameters to make a playable. The repository runs
 * dtoToDomain; itemToPlayable is a separate public step.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

class AmaliaArticleAudioMapper {
    internal fun dtoToDomain(dto: ArticleAudioDto): AmaliaArticleAudioItem? {
        // A missing clip or audio URL gives null because nothing can play without a URL. A missing
        // title becomes an empty string, and a missing duration becomes 0.
        val clip = dto.clip ?: return null
        val audioUrl = clip.audioUrl ?: return null
        return AmaliaArticleAudioItem(
            title = clip.title ?: "",
            audioUrl = audioUrl,
            duration = clip.durationMs ?: 0L,
        )
    }

    fun itemToPlayable(
        metadata: MCDPGArticleAudioMetadata,
        item: AmaliaArticleAudioItem,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // The arguments are positional, so their order must match the constructor. The fetched
        // title also serves as the share text beside the metadata's share URL.
        return AmaliaAudioPlayable(
            metadata.publicationId,
            PlaybackType.Audio.Article,
            item.duration,
            item.audioUrl,
            metadata.imageUrl,
            item.title,
            null,
            metadata.isPremium,
            false,
            0L,
            ShareInfo(metadata.shareUrl, item.title),
            null,
            trackingParameters,
        )
    }
}
