/*
 * Retrofit endpoints for reading push settings and registering push tags.
 */
package app.push.tagpush2

import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface TagPushApi {

    @GET("push-settings")
    suspend fun getPushSettings(): TagPushResponse

    /**
     * Returning Response lets callers read non-2xx statuses instead of getting an exception.
     */
    @PUT("push-tags/register")
    suspend fun registerPushTags(
        @Body body: TagPushBody
    ): Response<Unit>
}
