/*
 * Fetches the tracking init config with a GET to the environment's url for the platform, on the IO
 * dispatcher, with the API key sent in the x-api-key header. A non-success status or a missing
 * body gives null, and any exception is swallowed into null without logging.
 */
package be.pellatix.tracking.config

import android.content.Context
import app.config.serverUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the init config of the tracking SDK with the app's API key; null when it can't be had.
 */
internal fun interface InitConfigConnectionManager {
    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment, apiKey: String): InitConfigModel?

    companion object {
        // Decodes with the caller's Json, so its settings decide how unknown keys and nulls are
        // handled.
        fun create(json: Json, okHttpClient: OkHttpClient = OkHttpClient()): InitConfigConnectionManager =
            InitConfigConnectionManager { _, platform, environment, apiKey ->
                withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url(serverUrl(environment.initConfigUrl(platform)))
                        .header("x-api-key", apiKey)
                        .build()
                    try {
                        // The use block closes the response even when decoding throws.
                        okHttpClient.newCall(request).execute().use { response ->
                            response.body?.string()
                                ?.takeIf { response.isSuccessful }
                                ?.let { json.decodeFromString(InitConfigModel.serializer(), it) }
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            }
    }
}
