package api

import com.dallania.module.network.model.RegionSelectionResponse
import retrofit2.http.GET

/**
 * The mobile API's region list (app.region.RegionRepositoryImpl), built by ApiServiceProvider.
 */
interface RegionApi {
    @GET("regions")
    suspend fun getRegionSelection(): RegionSelectionResponse
}
