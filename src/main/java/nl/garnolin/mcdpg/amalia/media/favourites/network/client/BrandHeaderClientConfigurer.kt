/*
 * Adds the brand header interceptor to an OkHttp client builder; because it implements the
 * function type, an instance can be passed as a builder configuration lambda.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor

import okhttp3.OkHttpClient

internal class BrandHeaderClientConfigurer(
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor
) : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(myChannelsBrandHeaderInterceptor)
    }
}
