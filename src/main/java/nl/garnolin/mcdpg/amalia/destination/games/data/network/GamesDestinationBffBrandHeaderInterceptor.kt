package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the BFF which brand asks: every request carries the brand of the settings' environment.
 */
internal class GamesDestinationBffBrandHeaderInterceptor(
    private val bffEnvironmentProvider: BffEnvironmentProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(BRAND_HEADER, bffEnvironmentProvider.brand)
                .build()
        )

    private companion object {
        const val BRAND_HEADER = "X-Brand"
    }
}
