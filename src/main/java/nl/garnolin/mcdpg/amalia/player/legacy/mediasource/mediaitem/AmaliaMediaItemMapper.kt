package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.StreamPicker
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getPoster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getSubtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

internal class AmaliaMediaItemMapper(private val radioMediaSourceMapper: RadioMediaSourceMapper) {

    /**
     * Prepares the builder for this media item based on the provided [uri].
     *
     * @return The [MediaItem.Builder] to be later used to build the [MediaItem].
     */
    private fun createBuilderFromUri(uri: Uri): MediaItem.Builder = MediaItem.fromUri(uri).buildUpon()

    /**
     * Creates a [MediaItem] based on the provided [src]. Whilst a [Uri] is requested,
     * url mapping is differentiated by its media source type.
     */
    private fun createFromMediaSource(src: AmaliaMediaSource, uri: Uri): MediaItem {
        return createBuilderFromUri(uri)
            .setMediaMetadata(extractMediaMetadata(src))
            .e(src.getContentId())
            .build()
    }

    private fun extractMediaMetadata(src: AmaliaMediaSource): MediaMetadata {
        // Title and subtitle are each passed twice. A missing poster passes null, with no
        // placeholder fallback as in setArtworkUriOrPlaceholder.
        val metaData = MediaMetadata.Builder()
            .b0(true)
            .Y(-1)
            .W(src.getTitle())
            .m0(src.getTitle())
            .l0(src.getSubtitle())
            .O(src.getSubtitle())
            .Q(src.getPoster()?.let { Uri.parse(it) })
            .build()

        return metaData
    }

    /**
     * Returns null when the data needed for a stream is absent: no extra, production info or
     * streams, an empty contentUri, or an ad source. Each `return null` after an elvis exits
     * getUri directly. For MyChannels and production sources, a null pick from StreamPicker also
     * yields null. An empty audioUrl on an article source is still parsed. There is no else
     * branch, so a new source type must be added here for this when to compile.
     */
    private fun getUri(src: AmaliaMediaSource): Uri? =
        when (src) {
            is ArticleAudioMediaSource -> Uri.parse(src.audioUrl)
            is MyChannelsMediaSource -> StreamPicker(src.extra?.productionInfo?.streams ?: return null).pick()?.let { Uri.parse(it.url) }
            is ProductionMediaSource -> StreamPicker(src.getProductionInfo()?.streams ?: return null).pick()?.let { Uri.parse(it.url) }
            is MyChannelsPodcastMediaSource -> Uri.parse(src.extra?.podcastEpisode?.audioUrl ?: return null)
            is OmnyMediaSource -> Uri.parse(src.extra?.clip?.audioUrl ?: return null)
            is UrlMediaSource -> if (src.contentUri.isNotEmpty()) { Uri.parse(src.contentUri) } else { null }
            is RadioMediaSource -> radioMediaSourceMapper.getUri(src)
            is GameAdMediaSource, is UrlAdMediaSource -> null // Ad sources have no uri to play
        }

    /**
     * Create a [MediaItem], based on the specific source [AmaliaMediaSource] data.
     *
     * @param src The [AmaliaMediaSource] to create a [MediaItem] from.
     * @return The created [MediaItem], or null if no [Uri] could be resolved.
     */
    fun createMediaItem(src: AmaliaMediaSource): MediaItem? {
        // A MediaItem is never built without a uri, so ad sources always map to null.
        val uri = getUri(src) ?: return null
        return createFromMediaSource(src, uri)
    }
}
