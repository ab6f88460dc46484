package api

import com.dallania.module.network.model.AllSectionsResponse
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import retrofit2.http.GET

/**
 * A service of the mobile API, built by ApiServiceProvider: the section and region lists that
 * links are checked against (app.deeplink.TelviBexUseCase).
 */
interface SectionApi {
    @GET("sections")
    suspend fun getAllSections(): AllSectionsResponse

    @GET("sections/regions")
    suspend fun getRegionLinks(): List<RegionDeepLinkEntity>
}
