package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder

/**
 * What an AmaliaHttpClient call lets its caller add to the request.
 */
class AmaliaHttpClientBuilder(val request: HttpRequestBuilder) {
    fun urlParameters(block: AmaliaUrlParametersBuilder.() -> Unit) {
        AmaliaUrlParametersBuilder(request.url.parameters).block()
    }
}
