/*
 * Sends POST requests with a string body and headers through OkHttp synchronously, returning the
 * response body text or null when there is none. A non-successful status becomes a
 * ResponseException carrying the code and body. Transport and client failures are wrapped as
 * RequestException.
 */
package tracking.http

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Facade for the [OkHttpClient]
 */
class HttpRequestExecutor(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: RequestBodyFactory = RequestBodyFactory
) {

    companion object

    /**
     * @param url the URL to hit
     * @param requestProperties set of properties passed to the request
     * @param body the request you want to send
     * @param contentType the content type for the request
     */
    @Throws(RequestException::class, ResponseException::class)
    fun post(
        url: String,
        requestProperties: Map<String, String>,
        body: String,
        contentType: String
    ): String? =
        with(requestBuilderFactory().url(url).post(typeConverter.createRequestBody(body, contentType))) {
            // addHeader appends rather than replaces, so any header already set on the builder
            // from requestBuilderFactory is kept alongside these.
            requestProperties.forEach { property ->
                this.addHeader(property.key, property.value)
            }
            return execute(this.build())
        }

    private fun execute(request: Request) =
        try {
            // use closes the response on both the success path and the error-status path.
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw ResponseException(response.code, response.body?.string())
                }
                response.body?.string()
            }
        } catch (e: IOException) {
            throw RequestException(
                "The ${request.method} request failed because of a network issue: ${e.message}", e
            )
        } catch (e: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            // Reached only for RuntimeExceptions other than IllegalStateException, because the
            // clause above catches that subtype first.
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }
}
