/*
 * Reports resolver tracking events for the play actions: a load when handling starts and an error
 * when resolution fails. Each call builds a fresh reducer from the factory and then calls
 * onInitPlayer or onAmaliaException on it, so no reducer state carries over between calls. Article
 * and podcast reducers are keyed by publication id or podcast id, with the action's tracking
 * parameters and a matching PlaybackType.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent

class PlayAudioActionResolverTracking(
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper
) {
    /**
     * Uses the metadata's publicationId, the same id the handler fetches article audio with,
     * together with the action's trackingParameters.
     */
    private fun createResolverTrackingReducerForArticleAudio(action: AmaliaAuthAction.PlayArticleAudio) =
        action.articleAudioMetadata.run {
            resolverTrackingReducerFactory.create(
                publicationId,
                action.trackingParameters,
                PlaybackType.Audio.Article
            )
        }

    private fun createResolverTrackingReducerForPodcastIntent(podcastIntent: PodcastIntent) =
        resolverTrackingReducerFactory.create(
            podcastIntent.id,
            podcastIntent.trackingParameters,
            PlaybackType.Audio.Podcast
        )

    /**
     * Article fetch failures arrive as a plain Throwable and pass through the network exception
     * mapper before reaching the reducer, whereas podcast errors are already AmaliaException.
     */
    fun onError(exception: Throwable, action: AmaliaAuthAction.PlayArticleAudio) {
        action.run {
            createResolverTrackingReducerForArticleAudio(this)
                .onAmaliaException(exceptionMapper.toAudioAmaliaException(exception))
        }
    }

    fun onLoad(action: AmaliaAuthAction.PlayArticleAudio) {
        action.run {
            createResolverTrackingReducerForArticleAudio(this).onInitPlayer()
        }
    }

    fun onLoad(podcastIntent: PodcastIntent) {
        podcastIntent.run {
            createResolverTrackingReducerForPodcastIntent(this).onInitPlayer()
        }
    }

    fun onError(exception: AmaliaException, podcastIntent: PodcastIntent) {
        podcastIntent.run {
            createResolverTrackingReducerForPodcastIntent(this).onAmaliaException(exception)
        }
    }

    /**
     * Radio actions supply no id or tracking parameters, so the reducer comes from
     * createForPlayable with only the playable.
     */
    fun onLoad(playable: AmaliaAudioPlayable) {
        playable.run {
            resolverTrackingReducerFactory.createForPlayable(this).onInitPlayer()
        }
    }
}
