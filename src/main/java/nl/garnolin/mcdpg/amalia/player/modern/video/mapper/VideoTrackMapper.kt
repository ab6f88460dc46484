/*
 * Turns one track of a Media3 Tracks.Group into an AmaliaVideoTrack, either a subtitle or a video
 * quality entry, each given a display name built from its Format. Subtitle names come from the
 * format label, with a CC suffix for closed-caption mime types, while video names come from the
 * pixel height.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.mapper

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack

internal class VideoTrackMapper {

    /**
     * For example, a format with height 720 gives "720p".
     */
    private fun getQualityName(format: Format): String {
        return "${format.height}$P_POSTFIX"
    }

    /**
     * A closed-caption format labelled "English" becomes "English CC", and an unlabelled one
     * becomes just "CC". Any other format uses its label, or an empty string when the label is
     * null.
     */
    private fun getSubtitleName(format: Format): String {
        return if (format.isClosedCaptions) {
            format.label?.let { "$it $CC_POSTFIX" } ?: CC_POSTFIX
        } else {
            format.label
        }.orEmpty()
    }

    private val Format.isClosedCaptions: Boolean
        get() = when (sampleMimeType) {
            MimeTypes.APPLICATION_CEA608, MimeTypes.APPLICATION_CEA708, MimeTypes.APPLICATION_MP4CEA608 -> true
            else -> false
        }

    fun mapToSubtitleTrack(index: Int, group: Tracks.Group): AmaliaVideoTrack.Subtitle {
        val format = group.getTrackFormat(index)
        return AmaliaVideoTrack.Subtitle(
            index,
            getSubtitleName(format),
            format,
            group.mediaTrackGroup,
            group.isTrackSelected(index),
            format.language.orEmpty(),
        )
    }

    /**
     * The track counts as current when its format id equals the id of currentVideoFormat, not
     * through group.isTrackSelected as subtitles do.
     */
    fun mapToVideoTrack(index: Int, group: Tracks.Group, currentVideoFormat: Format?): AmaliaVideoTrack.Video {
        val format = group.getTrackFormat(index)
        return AmaliaVideoTrack.Video(
            index,
            getQualityName(format),
            format,
            group.mediaTrackGroup,
            format.id == currentVideoFormat?.id,
            format.bitrate.toLong(),
        )
    }

    companion object {
        private const val P_POSTFIX = "p"
        private const val CC_POSTFIX = "CC"
    }
}
