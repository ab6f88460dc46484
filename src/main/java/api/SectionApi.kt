package api

import com.dallania.module.network.model.AllSectionsResponse
import com.dallania.module.network.model.RegionPromotionResponse
import com.dallania.module.network.model.SectionResponse
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The mobile API's section feeds, built by ApiServiceProvider. A key may hold slashes
 * (weather/{town}/{postcode}), so it is sent as a path. The section and region lists are what
 * links are checked against (app.deeplink.TelviBexUseCase).
 */
interface SectionApi {

    @GET("sections/{key}/")
    suspend fun getSection(@Path("key", encoded = true) key: String): SectionResponse

    @GET("sections/{key}/promotion")
    suspend fun getRegionPromotion(@Path("key", encoded = true) key: String): RegionPromotionResponse

    @GET("sections")
    suspend fun getAllSections(): AllSectionsResponse

    @GET("sections/regions")
    suspend fun getRegionLinks(): List<RegionDeepLinkEntity>
}
