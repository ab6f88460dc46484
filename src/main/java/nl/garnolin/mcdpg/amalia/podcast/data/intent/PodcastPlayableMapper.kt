/*
 * Builds AmaliaAudioPlayable from an episode plus the tracking parameters of how playback started.
 * It holds no state.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/**
 * Turns an episode into what the audio player plays; the episode's mcId becomes the media id.
 */
class PodcastPlayableMapper {

    fun toPlayable(
        episode: MyChannelsPodcastEpisode,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        val data = episode.podcastEpisode
        // isPremium is true only for PayWall; every other category plays as non-premium. shareInfo
        // exists only when shareUrl is set, titled with the episode title. subtitle is always null
        // and isLive always false, and a null audioUrl becomes an empty string.
        return AmaliaAudioPlayable(
            mediaId = data.id,
            type = PlaybackType.Audio.Podcast,
            duration = data.durationMs,
            url = data.audioUrl.orEmpty(),
            imageUrl = data.imageUrl,
            title = data.title,
            subtitle = null,
            isPremium = data.contentAccessCategory == ContentAccessCategory.PayWall,
            isLive = false,
            publicationTimestamp = data.publicationTimeStampMs,
            shareInfo = data.shareUrl?.let { ShareInfo(it, data.title) },
            description = data.description,
            trackingParameters = trackingParameters,
        )
    }
}
