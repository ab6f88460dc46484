/*
 * Turns production data, ad tag URLs and plain URLs into AmaliaVideoPlayable objects, and builds
 * the ad-tag request for a production. The methods share no state apart from the TCF consent
 * string, which the getter reads fresh from the provider on each access. Ad playables always get a
 * free auth level. Production playables take their stream URL and skin type from extension
 * functions, and that path is declared to throw AmaliaVideoNoStreamsException.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.mapper

import consent.TcfConsent

import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.VideoAdTagRequest
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.data.ext.getPlayerSkinType
import nl.garnolin.mcdpg.amalia.video.modern.data.ext.getPreferredStreamUrl

internal class VideoMapper {

    // Null when no TCF string provider has been registered
    private val tcfString: String?
        get() = TcfConsent.tcfStringProvider?.invoke()

    /**
     * The ad tag URL serves as both the media id and the ad content. The auth level is fixed to
     * free, so the ad itself is not gated by the production's auth level.
     */
    fun mapToAdPlayable(
        adTagUrl: String,
        playbackOptions: PlaybackOptions,
    ): AmaliaVideoPlayable =
        AmaliaVideoPlayable(
            mediaId = adTagUrl,
            playableContent = AmaliaVideoPlayable.PlayableContent.Ad(adTagUrl),
            playbackOptions = playbackOptions,
            authLevel = AuthLevel.Free(),
        )

    /**
     * The TCF string is taken at call time, so consent given after this mapper was created is
     * still sent with the request.
     */
    fun mapToAdRequest(production: ProductionInfo): VideoAdTagRequest =
        production.run {
            // Player option flags that are null default to false, so a production with no autoplay
            // setting produces autoplay = false.
            VideoAdTagRequest(
                origin = origin,
                tcfString = tcfString,
                url = shareUrl,
                duration = durationMs,
                live = live,
                adsEnabled = adsEnabled,
                channel = channel?.let {
                    // A missing channel or show leaves that field null, while a missing title
                    // inside one becomes an empty string.
                    VideoAdTagRequest.Resource(
                        id = it.id.toString(),
                        title = it.title ?: "",
                    )
                },
                show = show?.let {
                    VideoAdTagRequest.Resource(
                        id = it.id.toString(),
                        title = it.title ?: "",
                    )
                },
                video = VideoAdTagRequest.Resource(id = id, title = title),
                playerOptions = VideoAdTagRequest.PlayerOptions(
                    automute = options.autoMute ?: false,
                    autoplay = options.autoPlay ?: false,
                    sticky = options.sticky ?: false,
                ),
            )
        }

    /**
     * The playback options come from the production's own options rather than from a parameter. A
     * null adTagUrl is passed into the content unchanged.
     */
    @Throws(AmaliaVideoNoStreamsException::class)
    fun mapToProductionPlayable(
        adTagUrl: String?,
        production: ProductionInfo,
    ): AmaliaVideoPlayable {
        return production.run {
            AmaliaVideoPlayable(
                mediaId = id,
                title = title,
                subtitle = description,
                imageUrl = image?.buildUrl(),
                isLive = live,
                type = PlaybackType.Video,
                playableContent = AmaliaVideoPlayable.PlayableContent.Video(
                    videoUrl = getPreferredStreamUrl(),
                    adTagUrl = adTagUrl,
                ),
                playbackOptions = options,
                duration = durationMs,
                authLevel = AuthLevel.fromName(authLevel),
                production = this,
                skinType = getPlayerSkinType(),
            )
        }
    }

    /**
     * The URL is used as both the media id and the video URL, and every other field falls back to
     * the constructor defaults.
     */
    fun mapToUrlPlayable(
        url: String,
        playbackOptions: PlaybackOptions,
    ): AmaliaVideoPlayable {
        return AmaliaVideoPlayable(
            mediaId = url,
            playableContent = AmaliaVideoPlayable.PlayableContent.Video(
                videoUrl = url,
            ),
            playbackOptions = playbackOptions,
        )
    }
}
