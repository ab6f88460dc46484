/*
 * Turns a MyChannels video intent into a playable. It fetches production info through
 * VideoProductionInfoApi, then either builds an AmaliaVideoPlayable from the response or wraps the
 * mapped failure. The intent's embed type, id and playback options go into the request. Its
 * tracking parameters and playback options are copied onto the playable unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.VideoMediaIntent
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.VideoMediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class MyChannelsVideoMediaIntentResolver(
    private val api: VideoProductionInfoApi,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    /**
     * Request errors come back from the api as AmaliaResult.Failure, not as exceptions, so both
     * outcomes end up as a VideoMediaIntentResolveResult.
     */
    suspend fun resolve(intent: VideoMediaIntent.MyChannelsVideo): VideoMediaIntentResolveResult {
        // The embed type's value becomes a path segment of the request, right before the id.
        return when (val result = api.getProductionInfo(
            type = intent.embedType.value,
            id = intent.mcId,
            options = intent.playbackOptions,
        )) {
            is AmaliaResult.Success -> {
                // Fields that the response does not carry get fixed values: an empty subtitle, not
                // live, not premium, plain video playback and the default skin. A missing image
                // gives an empty imageUri, and only the first stream's URL is played.
                VideoMediaIntentResolveResult.Success (
                    AmaliaVideoPlayable(
                        id = result.value.id,
                        title = result.value.title,
                        subtitle = "",
                        imageUri = result.value.image?.buildUrl().orEmpty(),
                        isLive = false,
                        isPremium = false,
                        playbackType = PlaybackType.Video,
                        trackingParameters = intent.trackingParameters,
                        playableContent = AmaliaVideoPlayable.PlayableContent.Video(streamUrl = result.value.streams.first().url),
                        playbackOptions = intent.playbackOptions,
                        duration = result.value.durationMs,
                        defaultSkinType = AmaliaVideoSkinType.DEFAULT
                    )
                )
            }

            is AmaliaResult.Failure -> VideoMediaIntentResolveResult.Failure(
                exceptionMapper.toAmaliaException(
                    input = result.e,
                    type = AmaliaNetworkExceptionMapper.Type.Video,
                )
            )
        }
    }
}
