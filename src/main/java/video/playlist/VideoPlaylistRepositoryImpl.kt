/*
 * Builds a cold flow that makes one playlist request per collection and emits its result once.
 */
package video.playlist

import app.di.network.ApiServiceProvider
import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Asks the mobile API for a production's playlist on the given dispatcher.
 */
class VideoPlaylistRepositoryImpl(private val dispatcher: CoroutineDispatcher) : VideoPlaylistRepository {

    private val teaserApi = ApiServiceProvider.createTeaserApi()

    /**
     * flowOn moves the API call onto the injected dispatcher; an exception thrown by the call
     * reaches the collector as a failure of the flow.
     */
    override fun fetchVideoPlaylist(productionId: Int, size: Int): Flow<List<PlaylistVideo>> =
        flow { emit(teaserApi.getVideoPlaylist(productionId, size)) }.flowOn(dispatcher)
}
