/*
 * Holds the subtitle and video track lists together, and EMPTY is a shared instance with both
 * lists empty.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.model

data class AmaliaVideoTracks(
    val subtitleTracks: List<AmaliaVideoTrack.Subtitle> = emptyList(),
    val videoTracks: List<AmaliaVideoTrack.Video> = emptyList()
) {
    companion object {
        val EMPTY = AmaliaVideoTracks()
    }
}
