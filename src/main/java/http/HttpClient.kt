/*
 * Runs the ad SDK's HTTP calls through OkHttp on the IO dispatcher, passing each address through
 * serverUrl first. get and post only build their request and hand it to execute, which applies the
 * caller's timeout, reads the body, and turns failing statuses and I/O errors into the SDK's
 * exceptions.
 */
package http

import app.config.serverUrl
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The ad SDK's HTTP client: answers the body of a successful response, throws ResponseException
 * for any other status and RequestException when the request fails on the way.
 */
interface HttpClient {
    suspend fun get(url: String, timeoutInMillis: Int): String?

    suspend fun post(url: String, body: String, contentType: String, timeoutInMillis: Int): String?

    companion object {
        // Each created client has its own OkHttpClient, and with it its own connection pool.
        fun create(): HttpClient = OkHttpHttpClient(OkHttpClient())
    }
}

private class OkHttpHttpClient(private val okHttpClient: OkHttpClient) : HttpClient {

    override suspend fun get(url: String, timeoutInMillis: Int) =
        execute(Request.Builder().url(serverUrl(url)).get().build(), timeoutInMillis)

    override suspend fun post(url: String, body: String, contentType: String, timeoutInMillis: Int) =
        execute(Request.Builder().url(serverUrl(url)).post(body.toRequestBody(contentType.toMediaType())).build(), timeoutInMillis)

    private suspend fun execute(request: Request, timeoutInMillis: Int): String? = withContext(Dispatchers.IO) {
        // newBuilder keeps the base client's pool and dispatcher but sets a timeout over the whole
        // call, from connecting to reading the body; 0 means no limit.
        val client = okHttpClient.newBuilder().callTimeout(timeoutInMillis.toLong(), TimeUnit.MILLISECONDS).build()
        try {
            // use closes the response even when the status check throws.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw ResponseException(response.code, response.body?.string())
                // A successful response without a body gives null; the body is read only once in
                // either branch.
                response.body?.string()
            }
        } catch (e: IOException) {
            // The method goes into the message and the I/O error is kept as the cause.
            throw RequestException("The ${request.method} request failed: ${e.message}", e)
        }
    }
}
