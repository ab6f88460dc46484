/*
 * Reports the resolving of one episode to a resolver tracking reducer that onInit creates for that
 * episode, and passes failures on after mapping them to an audio Amalia exception. The reducer
 * sits in one mutable field, so each onInit replaces the reducer of the episode before it. Factory
 * hands out fresh instances that share the same two dependencies.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

/**
 * Reports the resolving of one episode that the playlist embed plays: its start, under the
 * episode's tracking parameters, and its failure. Before onInit there is nothing to report to.
 */
class PodcastPlaylistEmbedResolverTracking(
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    /**
     * Null until onInit, then set again on every onInit, so reports always go to the reducer of
     * the most recent episode.
     */
    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    fun onInit(mcId: String, trackingParameters: AmaliaAudioTrackingParameters) {
        // The playback type is fixed to podcast audio, whatever the mcId.
        resolverTrackingReducer = resolverTrackingReducerFactory.create(mcId, trackingParameters, PlaybackType.Audio.Podcast)
        resolverTrackingReducer?.onInitPlayer()
    }

    fun onError(throwable: Throwable) {
        // The throwable is mapped to an audio Amalia exception before it reaches the reducer.
        resolverTrackingReducer?.onAmaliaException(exceptionMapper.toAudioAmaliaException(throwable))
    }

    /**
     * Each instance it builds has its own reducer field, so two embeds never overwrite each
     * other's reducer.
     */
    class Factory(
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper,
    ) {
        fun create(): PodcastPlaylistEmbedResolverTracking =
            PodcastPlaylistEmbedResolverTracking(resolverTrackingReducerFactory, exceptionMapper)
    }
}
