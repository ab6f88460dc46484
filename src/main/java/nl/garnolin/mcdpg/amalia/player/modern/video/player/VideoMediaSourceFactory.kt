/*
 * Chooses how each media item becomes an ExoPlayer media source, based on the playable attached to
 * the item. Video content goes straight to a DefaultMediaSourceFactory set up for local ad
 * insertion, while ad-only content is wrapped in an AdsMediaSource around a near-empty content
 * source, so only the ads play. ExoPlayer's configuration calls are forwarded to the inner default
 * factory.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderProvider
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.adsConfiguration
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.playable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

internal class VideoMediaSourceFactory(
    private val adsLoaderProvider: AmaliaAdsLoaderProvider,
    private val adViewProvider: AdViewProvider,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource.Factory {
    /**
     * Serves video items and, inside AdsMediaSource, the ad media too, so DRM and error policies
     * set on it apply to both.
     */
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory).setLocalAdInsertionComponents(
        adsLoaderProvider,
        adViewProvider,
    )

    /**
     * Throws IllegalArgumentException when the playable has no ads configuration.
     */
    private fun createAdMediaSource(playable: AmaliaVideoPlayable): MediaSource {
        val adsConfiguration = playable.adsConfiguration
        requireNotNull(adsConfiguration) { "Unable to create ad media source, missing ad tag url" }

        // An explicit ads id wins; otherwise the tag URI doubles as the id under which the ads
        // loader tracks this ad playback.
        val adsIdOrTagUri = adsConfiguration.adsId ?: adsConfiguration.adTagUri
        val adsLoader = adsLoaderProvider.getAdsLoader(adsConfiguration)
        val adTagDataSpec = DataSpec(adsConfiguration.adTagUri)

        // Minimal placeholder content source wrapped by the ads media source
        val contentMediaSource = ClippingMediaSource(
            ProgressiveMediaSource.Factory(
                dataSourceFactory,
            ).createMediaSource(MediaItem.fromUri("about:blank")),
            0,
            1,
        )

        return AdsMediaSource(contentMediaSource, adTagDataSpec, adsIdOrTagUri, defaultMediaSourceFactory, adsLoader, adViewProvider)
    }

    /**
     * Every item must carry a playable, else IllegalArgumentException is thrown; the content type
     * alone picks the path.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val playable = mediaItem.playable

        requireNotNull(playable) { "MediaItem must contain a playable." }

        return when (playable.playableContent) {
            is AmaliaVideoPlayable.PlayableContent.Ad -> createAdMediaSource(playable)

            is AmaliaVideoPlayable.PlayableContent.Video -> defaultMediaSourceFactory.createMediaSource(mediaItem)
        }
    }

    override fun getSupportedTypes(): IntArray = defaultMediaSourceFactory.supportedTypes

    /**
     * Returns the inner factory rather than this wrapper, so chained calls configure it directly.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): DefaultMediaSourceFactory =
        defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): DefaultMediaSourceFactory =
        defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
}
