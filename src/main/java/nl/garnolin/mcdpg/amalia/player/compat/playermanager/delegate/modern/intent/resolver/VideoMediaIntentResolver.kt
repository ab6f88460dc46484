/*
 * Chooses how a VideoMediaIntent becomes a playable. MyChannels intents go to
 * MyChannelsVideoMediaIntentResolver, which needs a network lookup. URL intents are converted
 * directly from the fields they already carry, and that branch only ever returns Success.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.resolver

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.VideoMediaIntent
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.modern.intent.VideoMediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSkinType

internal class VideoMediaIntentResolver(
    private val myChannelsVideoResolver: MyChannelsVideoMediaIntentResolver,
) {
    suspend fun resolve(mediaIntent: VideoMediaIntent): VideoMediaIntentResolveResult {
        // This when is returned as an expression and has no else branch, so it has to cover every
        // VideoMediaIntent case. Any new intent kind needs a branch here before the code compiles.
        return when (mediaIntent) {
            is VideoMediaIntent.MyChannelsVideo -> myChannelsVideoResolver.resolve(mediaIntent)
            is VideoMediaIntent.Url -> {
                // A Url intent carries no playback options, so default PlaybackOptions are used,
                // and a null duration becomes 0L.
                VideoMediaIntentResolveResult.Success(
                    AmaliaVideoPlayable(
                        id = mediaIntent.id,
                        title = mediaIntent.title,
                        subtitle = mediaIntent.subtitle,
                        imageUri = mediaIntent.imageUrl,
                        isLive = mediaIntent.isLive,
                        isPremium = mediaIntent.isPremium,
                        playbackType = mediaIntent.type,
                        trackingParameters = mediaIntent.trackingParameters,
                        playableContent = AmaliaVideoPlayable.PlayableContent.Video(streamUrl = mediaIntent.streamUrl),
                        playbackOptions = PlaybackOptions(),
                        duration = mediaIntent.duration ?: 0L,
                        defaultSkinType = AmaliaVideoSkinType.DEFAULT
                    )
                )
            }
        }
    }
}
