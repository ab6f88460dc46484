/*
 * Tracks the resolving step of article audio playback for one session id. The Factory binds the
 * shared collaborators to that id. onInit records the playback-mode property for the publication
 * and creates a resolver tracking reducer with the Article playback type. onError maps a throwable
 * and forwards it to that reducer, so onInit must run first; errors that arrive earlier are mapped
 * but dropped.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player.tracking

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

class ArticleAudioResolverTracking(
    private val sessionId: String,
    private val articleAudioTrackingPropertiesProvider: ArticleAudioTrackingPropertiesProvider,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper
) {

    class Factory(
        private val articleAudioTrackingPropertiesProvider: ArticleAudioTrackingPropertiesProvider,
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper
    ) {

        fun create(sessionId: String) =
            ArticleAudioResolverTracking(
                sessionId = sessionId,
                articleAudioTrackingPropertiesProvider = articleAudioTrackingPropertiesProvider,
                resolverTrackingReducerFactory = resolverTrackingReducerFactory,
                exceptionMapper = exceptionMapper
            )
    }

    /*
    Receivers
     */

    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    fun onError(throwable: Throwable) {
        val amaliaException = exceptionMapper.toAudioAmaliaException(throwable = throwable)
        resolverTrackingReducer?.onAmaliaException(exception = amaliaException)
    }

    fun onInit(publicationId: String) {
        articleAudioTrackingPropertiesProvider.onInit(publicationId = publicationId)
        // Each onInit call replaces the reducer, so after a second publication id only the new
        // reducer receives later errors.
        resolverTrackingReducer = resolverTrackingReducerFactory.create(
            mcId = publicationId,
            sessionId = sessionId,
            playbackType = PlaybackType.Audio.Article
        )
        resolverTrackingReducer?.onInitPlayer()
    }
}
