/*
 * Maps between AmaliaVideoPlayable and Media3 MediaItem data. Video content yields its video URL,
 * and ad content yields its ad tag URL and an ads configuration. The metadata extras store the
 * playable as a parcelable under a single key, so the playable property can read it back from a
 * MediaItem.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.ext

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

private const val EXTRA_PLAYABLE = "playable"

val AmaliaVideoPlayable.videoUrl: String?
    get() = (playableContent as? AmaliaVideoPlayable.PlayableContent.Video)?.videoUrl

val AmaliaVideoPlayable.adTagUrl: String?
    get() = (playableContent as? AmaliaVideoPlayable.PlayableContent.Ad)?.adTagUrl

fun AmaliaVideoPlayable.toBundle(): Bundle = bundleOf(
    EXTRA_PLAYABLE to this
)

val AmaliaVideoPlayable.adsConfiguration: MediaItem.AdsConfiguration?
    get() {
        // The result is null when the content is not an ad or when the tag does not parse as a
        // URI.
        val adTag = adTagUrl ?: return null
        val adTagUri = adTag.toUriOrNull() ?: return null

        // The same URI serves as both the ad tag and the ads id.
        return MediaItem.AdsConfiguration.Builder(adTagUri)
            .setAdTagUri(adTagUri)
            .setAdsId(adTagUri)
            .build()
    }

val AmaliaVideoPlayable.mediaMetadata: MediaMetadata
    get() {
        val imageUrl: Uri? = imageUrl?.toUriOrNull()

        return MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setArtworkUri(imageUrl)
            .setExtras(
                toBundle()
            )
            .build()
    }

val MediaItem.playable: AmaliaVideoPlayable?
    get() {
        val bundle = mediaMetadata.extras
        // On API 33 and later the typed getParcelable is used; older versions fall back to the
        // deprecated untyped form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable(EXTRA_PLAYABLE, AmaliaVideoPlayable::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable(EXTRA_PLAYABLE)
        }
    }
