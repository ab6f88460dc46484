package nl.garnolin.mcdpg.amalia.audio.article.data.tracking

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

/**
 * Tracks the resolving of one article's audio (the fetch of its clip) for the session that the
 * tracking parameters name.
 */
class AmaliaArticleAudioResolverTracking(
    private val parameters: AmaliaAudioTrackingParameters,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
) {

    class Factory(
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    ) {
        fun create(parameters: AmaliaAudioTrackingParameters) =
            AmaliaArticleAudioResolverTracking(parameters, resolverTrackingReducerFactory)
    }

    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    /**
     * A new reducer per publication; errors are reported against the last one.
     */
    fun onInit(publicationId: String) {
        resolverTrackingReducer = resolverTrackingReducerFactory.create(
            id = publicationId,
            intentTrackingParameters = parameters,
            playbackType = PlaybackType.Audio.Article,
        ).also { it.onInitPlayer() }
    }

    /**
     * Before onInit there is no reducer, so the error is not reported.
     */
    fun onError(error: Throwable) {
        val exception = error as? AmaliaException ?: AmaliaException(error.message, error)
        resolverTrackingReducer?.onAmaliaException(exception)
    }
}
