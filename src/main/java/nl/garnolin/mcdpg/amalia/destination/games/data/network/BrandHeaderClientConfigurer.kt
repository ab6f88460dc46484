/*
 * As an OkHttpClient.Builder function, it adds the brand header interceptor to whatever client is
 * being built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import okhttp3.OkHttpClient

internal class BrandHeaderClientConfigurer(
    private val brandHeaderInterceptor: GamesDestinationBffBrandHeaderInterceptor
) : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(brandHeaderInterceptor)
    }
}
