/*
 * Invoked on an OkHttp builder, it adds the brand header interceptor so that clients built from it
 * run it on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import okhttp3.OkHttpClient

internal class BffHttpClientBrandHeaderConfig(private val brandHeaderInterceptor: BffBrandHeaderInterceptor) :
    (OkHttpClient.Builder) -> Unit {
    override fun invoke(createClient: OkHttpClient.Builder) {
        createClient.addInterceptor(brandHeaderInterceptor)
    }
}
