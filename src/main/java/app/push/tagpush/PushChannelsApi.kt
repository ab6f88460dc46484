/*
 * Declares a Retrofit suspend call that sends the push channel body to the server with an HTTP
 * PUT.
 */
package app.push.tagpush

import com.pritefen.push.PushChannelsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface PushChannelsApi {
    @PUT("push-notifications/register")
    suspend fun registerPushChannels(@Body registeredPushChannels: PushChannelsBody): Response<Unit>
}
