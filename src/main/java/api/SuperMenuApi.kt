package api

import com.dallania.module.network.model.SuperMenuBasic
import retrofit2.http.GET

/**
 * The mobile API's super menu (repository.SuperMenuRepository), built by ApiServiceProvider.
 */
interface SuperMenuApi {
    @GET("supermenu")
    suspend fun getSuperMenu(): List<SuperMenuBasic?>
}
