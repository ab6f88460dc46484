package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.bodyAsText
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import okhttp3.OkHttpClient

class AmaliaKtorClientFactory(
    private val okHttpClientFactory: OkHttpClientBuilderFactory,
) {
    /**
     * Create a [HttpClient] for the Amalia API endpoint.
     *
     * This method creates a client with the following features:
     * - A fixed user agent
     * - Content negotiation, configured by the caller
     * - Error handling for HTTP errors
     * - Timeout configuration for connect and read operations
     * - Logging interceptor if debug mode is enabled
     *
     * @param okHttpClientBuilderConfiguration A lambda to configure the OkHttp client builder
     * @param contentNegotiationConfiguration A lambda to configure the content negotiation
     * @return A configured Amalia API client
     */
    fun createClient(
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {},
        contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit = {},
    ): HttpClient {
        return HttpClient(OkHttp) {
            install(UserAgent) { agent = "okhttp/4.11.0" }
            install(ContentNegotiation) {
                contentNegotiationConfiguration()
            }
            engine {
                // Caller settings reach OkHttp here. Defaults and interceptors are applied inside
                // buildDefault, not by this Ktor config.
                preconfigured = okHttpClientFactory.buildDefault(okHttpClientBuilderConfiguration)
            }
            HttpResponseValidator {
                validateResponse { response ->
                    // Treat any client or server error status as an HTTP error.
                    val statusCode = response.status.value
                    // Statuses below 400 pass through unchanged. Every 4xx or 5xx response becomes
                    // an exception, so callers never receive an error response object.
                    if (statusCode < CLIENT_REQUEST_ERROR_CODE) {
                        return@validateResponse
                    }
                    // The error body is read as text so that it travels with the exception.
                    val responseBody = response.bodyAsText()
                    throw AmaliaNetworkException.HttpError(statusCode, responseBody)
                }
            }
        }
    }

    companion object {
        private const val CLIENT_REQUEST_ERROR_CODE = 400
    }
}
