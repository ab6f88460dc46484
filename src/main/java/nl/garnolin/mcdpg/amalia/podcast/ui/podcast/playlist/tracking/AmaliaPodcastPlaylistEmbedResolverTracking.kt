/*
 * Connects resolver tracking for an embedded podcast playlist. Factory fixes the
 * tracking-properties type to EmbedPlaylist and passes each instance its session id, the shared
 * reducer factory and the exception mapper. onInit tells the properties provider the id and then
 * creates the reducer. onError only reaches that reducer, so errors raised before onInit are
 * mapped but dropped. Calling onInit again replaces the reducer with one built for the new id
 * under the same session.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking

import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

class AmaliaPodcastPlaylistEmbedResolverTracking(
    private val sessionId: String,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    /**
     * Stays null until onInit runs; every use is null-safe, so calls made before init do nothing.
     */
    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    fun onError(throwable: Throwable) {
        // The throwable is mapped even when no reducer exists yet; only the delivery of the result
        // is skipped.
        val amaliaException = exceptionMapper.toAudioAmaliaException(throwable)
        resolverTrackingReducer?.onAmaliaException(amaliaException)
    }

    fun onInit(mcId: String) {
        // The properties provider is given the id before the reducer for that id is created.
        trackingPropertiesProvider.onInit(mcId = mcId)
        resolverTrackingReducer =
            resolverTrackingReducerFactory.create(
                mcid = mcId,
                sessionId = sessionId,
                playbackType = PlaybackType.Audio.Podcast,
            )
        // The reducer is told about player init straight after creation, so every reducer starts
        // with an init event before any exception.
        resolverTrackingReducer?.onInitPlayer()
    }

    class Factory(
        private val trackingPropertiesProviderFactory: AmaliaPodcastPlayerTrackingPropertiesProvider.Factory,
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper,
    ) {
        /**
         * Each call builds a new properties provider of type EmbedPlaylist, while the reducer
         * factory and mapper are shared by all instances.
         */
        fun create(sessionId: String): AmaliaPodcastPlaylistEmbedResolverTracking =
            AmaliaPodcastPlaylistEmbedResolverTracking(
                sessionId = sessionId,
                trackingPropertiesProvider =
                    trackingPropertiesProviderFactory.create(
                        type = AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedPlaylist,
                    ),
                resolverTrackingReducerFactory = resolverTrackingReducerFactory,
                exceptionMapper = exceptionMapper,
            )
    }
}
