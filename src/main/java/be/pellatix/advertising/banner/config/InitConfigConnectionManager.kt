/*
 * Declares the fetch contract and an OkHttp implementation of it. create builds one client and
 * returns a lambda that runs on the IO dispatcher: it encodes a request body from
 * InitConfigRequestFactory, posts it to the environment's host for the platform and decodes the
 * answer as InitConfigModel. An exception from the call or from decoding is logged and gives null.
 */
package be.pellatix.advertising.banner.config

import advertising.init.Environment2
import advertising.init.InitConfigRequestFactory
import android.content.Context
import banner.common.Logger2
import banner.common.ScrollState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches the ad init config: the device's request posted to the environment's init URL. Null when
 * it can't be had (no answer within the timeout, an error status or an unreadable body).
 */
fun interface InitConfigConnectionManager {
    suspend fun fetch(context: Context, platform: Platform, environment: Environment2): InitConfigModel?

    companion object {
        fun create(connectionTimeout: Long, json: Json): InitConfigConnectionManager {
            // callTimeout is in milliseconds and bounds the whole call, including reading the
            // body; every fetch of the returned manager shares this client.
            val client = OkHttpClient.Builder().callTimeout(connectionTimeout, TimeUnit.MILLISECONDS).build()
            return InitConfigConnectionManager { context, platform, environment ->
                withContext(Dispatchers.IO) {
                    val body = json.encodeToString(
                        InitConfigRequest.serializer(),
                        InitConfigRequestFactory.create(context, ScrollState()),
                    )
                    val request = Request.Builder()
                        .url(environment.host(platform))
                        .post(body.toRequestBody("application/json".toMediaType()))
                        .build()
                    try {
                        // use closes the response. The body is read before the status is checked,
                        // so an answer with status 500 yields null without being decoded.
                        client.newCall(request).execute().use { response ->
                            response.body?.string()
                                ?.takeIf { response.isSuccessful }
                                ?.let { json.decodeFromString(InitConfigModel.serializer(), it) }
                        }
                    } catch (e: Exception) {
                        // Covers network failures, timeouts and JSON that does not match
                        // InitConfigModel, so none of these reach the caller.
                        Logger2.warning("Could not fetch the ad init config: ${e.message}")
                        null
                    }
                }
            }
        }
    }
}
