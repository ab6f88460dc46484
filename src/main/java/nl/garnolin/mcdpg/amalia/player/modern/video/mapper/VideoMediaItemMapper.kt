/*
 * Builds a Media3 MediaItem from an AmaliaVideoPlayable, taking the media id straight from the
 * playable and the ads configuration, metadata and URI from extension properties in the ext
 * package.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.mapper

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.adsConfiguration
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.mediaMetadata
import nl.garnolin.mcdpg.amalia.player.modern.video.ext.videoUrl
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

internal class VideoMediaItemMapper {

    fun map(playable: AmaliaVideoPlayable): MediaItem {
        // The media id is passed unchanged, so two playables with equal mediaId produce items with
        // the same id.
        val mediaItem = MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setAdsConfiguration(playable.adsConfiguration)
            .setMediaMetadata(playable.mediaMetadata)
            .setUri(playable.videoUrl)
            .build()

        return mediaItem
    }
}
