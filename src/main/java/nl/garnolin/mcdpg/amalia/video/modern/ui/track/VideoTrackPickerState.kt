/*
 * The picker is either hidden or visible with a list of tracks. The visible cases narrow that list
 * to subtitle or video tracks, so the track kind fixes the picker's mode.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.track

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack

internal sealed interface VideoTrackPickerState {
    data object Hidden : VideoTrackPickerState
    sealed class Visible(open val tracks: List<AmaliaVideoTrack>) : VideoTrackPickerState {
        data class Subtitles(override val tracks: List<AmaliaVideoTrack.Subtitle>) : Visible(tracks)
        data class Quality(override val tracks: List<AmaliaVideoTrack.Video>) : Visible(tracks)
    }
}
