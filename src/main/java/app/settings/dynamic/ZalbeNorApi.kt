/*
 * Retrofit GET endpoints, each suspending until its response is parsed into ZalbeNorContent.
 */
package app.settings.dynamic

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import retrofit2.http.GET

interface ZalbeNorApi {

    @GET("user-environment/")
    suspend fun fetchUserEnvironment(): ZalbeNorContent

    @GET("customer-service/")
    suspend fun fetchCustomerService(): ZalbeNorContent
}
