/*
 * One selectable entry in a track picker, carrying its own click action.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.track

data class VideoTrackItem(
    val title: String,
    val selected: Boolean,
    val onClick: () -> Unit
)
