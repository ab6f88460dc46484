/*
 * Converts audio playables to Media3 MediaItems and back. toMediaItem copies the id, URL and
 * display metadata, and stores the whole playable in the metadata extras under one key. toPlayable
 * reads that same key, so it only succeeds on items built this way or carrying an equivalent
 * extra.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.mapping

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

class AmaliaAudioPlayableMediaItemMapper {
    object MediaItemExtraKey {
        const val playable = "playable"
    }

    fun toMediaItem(playable: AmaliaAudioPlayable): MediaItem {
        val extras = bundleOf(MediaItemExtraKey.playable to playable)
        return MediaItem
            .Builder()
            .setMediaId(playable.mediaId)
            .setUri(playable.url)
            .setMediaMetadata(
                MediaMetadata
                    .Builder()
                    .setArtworkUri(playable.imageUrl?.toUriOrNull())
                    .setTitle(playable.title)
                    .setSubtitle(playable.subtitle)
                    .setExtras(extras)
                    .build()
            )
            .build()
    }

    fun toPlayable(mediaItem: MediaItem): AmaliaAudioPlayable {
        val extras = mediaItem.mediaMetadata.extras ?: Bundle()
        // The entry is first read as the base AmaliaPlayable to inspect its type; only an Audio
        // type is read again as AmaliaAudioPlayable, while Video or a missing entry gives null.
        val playable = when (extras.getParcelable<AmaliaPlayable>(MediaItemExtraKey.playable)?.type) {
            is PlaybackType.Audio -> extras.getParcelable<AmaliaAudioPlayable>(MediaItemExtraKey.playable)
            PlaybackType.Video -> null
            null -> null
        }
        // Throws IllegalStateException when no audio playable is found, for example on an item
        // without extras, which falls back to an empty Bundle.
        checkNotNull(playable) { "Failed to get parcelised Playable from MediaItem: $mediaItem" }
        return playable
    }
}
