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
     * The ad tag URL doubles as the playable id, and the auth level is always Free.
     */
    fun mapToAdPlayable(
        adTagUrl: String,
        playbackOptions: PlaybackOptions,
    ): AmaliaVideoPlayable =
        AmaliaVideoPlayable(
            id = adTagUrl,
            playableContent = AmaliaVideoPlayable.PlayableContent.Ad(adTagUrl),
            playbackOptions = playbackOptions,
            authLevel = AuthLevel.Free(),
        )

    /**
     * Absent channel or show yields a null resource, missing titles become empty names, and unset
     * player flags default to false.
     */
    fun mapToAdRequest(production: ProductionInfo): VideoAdTagRequest =
        production.run {
            // The TCF string is read through the getter on every call, so each request carries the
            // provider's current value.
            VideoAdTagRequest(
                origin = origin,
                usPrivacy = tcfString,
                shareUrl = shareUrl,
                durationMs = durationMs,
                isLive = live,
                adsEnabled = adsEnabled,
                brand = channel?.let {
                    VideoAdTagRequest.Resource(
                        id = it.id.toString(),
                        name = it.title ?: "",
                    )
                },
                show = show?.let {
                    VideoAdTagRequest.Resource(
                        id = it.id.toString(),
                        name = it.title ?: "",
                    )
                },
                video = VideoAdTagRequest.Resource(id = id, name = title),
                playerOptions = VideoAdTagRequest.PlayerOptions(
                    autoMute = options.autoMute ?: false,
                    autoPlay = options.autoPlay ?: false,
                    sticky = options.sticky ?: false,
                ),
            )
        }

    @Throws(AmaliaVideoNoStreamsException::class)
    fun mapToProductionPlayable(
        adTagUrl: String?,
        production: ProductionInfo,
    ): AmaliaVideoPlayable {
        return production.run {
            // imageUrl stays null when the production has no image.
            AmaliaVideoPlayable(
                id = id,
                title = title,
                description = description,
                imageUrl = image?.buildUrl(),
                isLive = live,
                playbackType = PlaybackType.Video,
                playableContent = AmaliaVideoPlayable.PlayableContent.Video(
                    url = getPreferredStreamUrl(),
                    adTagUrl = adTagUrl,
                ),
                playbackOptions = options,
                durationMs = durationMs,
                authLevel = AuthLevel.fromName(authLevel),
                originalProduction = this,
                playerSkinType = getPlayerSkinType(),
            )
        }
    }

    /**
     * The URL doubles as the id; no ad tag, title or auth level is passed, so those keep the
     * playable's defaults.
     */
    fun mapToUrlPlayable(
        videoUrl: String,
        playbackOptions: PlaybackOptions,
    ): AmaliaVideoPlayable {
        return AmaliaVideoPlayable(
            id = videoUrl,
            playableContent = AmaliaVideoPlayable.PlayableContent.Video(
                url = videoUrl,
            ),
            playbackOptions = playbackOptions,
        )
    }
}
