package nl.garnolin.mcdpg.amalia.network.client

import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Factory for creating [OkHttpClient.Builder] instances with the SDK's default settings.
 *
 * This class centralizes the OkHttp client configuration used throughout the SDK.
 * It applies the SDK's default timeout settings and optional features like:
 * - Logging (when debug mode is enabled)
 * - Custom network interceptors
 *
 * @property sdkSettings The SDK settings
 * @property networkSettings Network-specific settings including interceptors
 */
class OkHttpClientBuilderFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val networkSettings: AmaliaNetworkSettings,
) {

    private companion object {
        const val CONNECT_TIMEOUT_SECONDS = 120L
        const val READ_TIMEOUT_SECONDS = 120L
    }

    /**
     * Applies logging interceptor to the client builder if debug mode is enabled.
     *
     * When debug mode is enabled, this method adds an HTTP logging interceptor that logs
     * request and response bodies, which can be helpful for troubleshooting.
     *
     * @param builder The OkHttpClient.Builder to apply interceptors to.
     * @return The modified OkHttpClient.Builder instance.
     */
    private fun applyLoggingInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (sdkSettings.debug) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs full request and response bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }
        return builder
    }

    private fun applyNetworkInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // These are added with addInterceptor, so they are application interceptors. They run
        // ahead of any interceptor added by the caller.
        networkSettings.networkInterceptors.forEach { networkInterceptor ->
            builder.addInterceptor(networkInterceptor)
        }

        return builder
    }

    /**
     * Builds a default OkHttpClient with optional user customization.
     *
     * @param configure A lambda with receiver for customizing the OkHttp client builder.
     *
     * @return A configured OkHttpClient instance ready to use.
     */
    fun buildDefault(configure: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient {
        // Timeouts are set before the caller's configure block runs, so that block can override
        // the 120 second defaults.
        val builder = applyNetworkInterceptors(OkHttpClient.Builder())
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        builder.configure()
        // Logging is attached after the caller's block, making it the last interceptor. It
        // therefore logs requests as earlier interceptors left them.
        return applyLoggingInterceptor(builder).build()
    }
}
