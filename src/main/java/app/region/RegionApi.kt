package app.region

import com.dallania.module.network.model.RegionSelectionResponse
import retrofit2.http.GET

interface RegionApi {

    @GET("regions")
    suspend fun getRegionSelection(): RegionSelectionResponse
}
