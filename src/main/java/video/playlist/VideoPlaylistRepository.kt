/*
 * Streams playlist videos as lists for a production id and page size.
 */
package video.playlist

import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.flow.Flow

interface VideoPlaylistRepository {

    fun fetchVideoPlaylist(productionId: Int, size: Int): Flow<List<PlaylistVideo>>

}
