package wl

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The live blog's service of the mobile API: a page of moments and the check for newer ones. */
interface SelriTiaNetworkService {
    @GET
    suspend fun getSelriTia(@Url url: String): SelriTiaResponse

    @GET
    suspend fun checkForUpdate(@Url url: String): SelriTiaUpdateResponse
}
