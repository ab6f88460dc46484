/*
 * Describes a media3 track as one of two cases: video with a bitrate, or subtitle with a locale.
 * Both cases share an index, a name, a Format, the owning TrackGroup and a selection flag.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

/**
 * The private constructor limits subclasses to the nested Video and Subtitle, so a when over the
 * base type can be exhaustive.
 */
sealed class AmaliaVideoTrack private constructor(
    open val index: Int,
    open val name: String,
    open val format: Format,
    open val group: TrackGroup,
    open val isSelected: Boolean
) {
    data class Video(
        override val index: Int,
        override val name: String,
        override val format: Format,
        override val group: TrackGroup,
        override val isSelected: Boolean,
        val bitrate: Long
    ) : AmaliaVideoTrack(index = index, name = name, format = format, group = group, isSelected = isSelected)
    data class Subtitle(
        override val index: Int,
        override val name: String,
        override val format: Format,
        override val group: TrackGroup,
        override val isSelected: Boolean,
        val locale: String,
    ) : AmaliaVideoTrack(index = index, name = name, format = format, group = group, isSelected = isSelected)
}
