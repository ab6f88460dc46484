/*
 * Fetches a playlist page from the repository and maps each emitted video list to teaser items for
 * display.
 */
package video.playlist

import com.zenvafen.core.model.data.TeaserItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VideoPlayListUseCase(
    private val videoPlaylistRepository: VideoPlaylistRepository,
    private val videoPlaylistDataMapper: TeaserItemMapper,
) {

    private val pageSize = 3

    fun getVideoPlaylist(videoPlaylistId: String): Flow<List<TeaserItem>> {
        // toInt throws NumberFormatException when the id is not numeric, and a page size of 3 is
        // always requested.
        return videoPlaylistRepository.fetchVideoPlaylist(videoPlaylistId.toInt(), pageSize).map { videos ->
            videos.map { videoPlaylistDataMapper.toTeaserItem(it) }
        }
    }
}
