/*
 * Holds the teaser list shown by the video playlist, empty until loaded.
 */
package video.playlist

import com.zenvafen.core.model.data.TeaserItem

data class VideoPlayListState(
    val videoPlayListVideos: List<TeaserItem> = emptyList()
)
