package app.ixrerix

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * A service of the mobile API, built by app.di.network.ApiServiceProvider: the news tip, posted as
 * multipart (the form's fields and its media files; null parts are left out).
 */
interface IxreRixApi {

    @Multipart
    @POST("reportnews")
    suspend fun submit(
        @Part("description") description: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("phone") phone: RequestBody?,
        @Part("location") location: RequestBody?,
        @Part files: List<MultipartBody.Part?>?
    )
}
