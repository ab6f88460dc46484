/*
 * Adapts the brand header interceptor into a function on an OkHttp client builder, so invoking it
 * with a builder adds that interceptor.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import okhttp3.OkHttpClient

private class MyChannelsWorldHttpClientProviderHttpClient1(
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor
) : (OkHttpClient.Builder) -> Unit {
    override fun invoke(okhttpClientBuilder: OkHttpClient.Builder) {
        okhttpClientBuilder.addInterceptor(myChannelsBrandHeaderInterceptor)
    }
}
