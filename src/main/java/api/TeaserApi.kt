package api

import com.dallania.module.network.model.PlaylistVideo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A service of the mobile API, built by ApiServiceProvider: the videos of a production's playlist
 * (video.playlist.VideoPlaylistRepositoryImpl).
 */
interface TeaserApi {

    @GET("video/playlist/{productionId}")
    suspend fun getVideoPlaylist(@Path("productionId") productionId: Int, @Query("size") size: Int): List<PlaylistVideo>
}
