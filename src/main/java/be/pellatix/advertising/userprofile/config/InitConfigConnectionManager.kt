/*
 * Fetches the user-profile init config by POSTing a JSON request, built from the context and a new
 * DeviceInfo, to the environment's init url for the platform, on the IO dispatcher. The body is
 * decoded only when it is present and the response succeeded. A non-success status gives null
 * silently, while any thrown exception, such as a network or decoding failure, is logged as a
 * warning and also gives null.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import app.config.serverUrl
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches the init config of the user-profile SDK; null when it can't be had.
 */
fun interface InitConfigConnectionManager {
    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel?

    companion object {
        // Skips fields the model lacks, and replaces a null or invalid value with the field's
        // default where it has one, so extra server fields do not break decoding.
        private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

        fun create(okHttpClient: OkHttpClient = OkHttpClient()): InitConfigConnectionManager =
            InitConfigConnectionManager { context, platform, environment ->
                withContext(Dispatchers.IO) {
                    val body = json.encodeToString(
                        InitConfigRequest.serializer(),
                        InitConfigRequestBuilder.build(context, DeviceInfo()),
                    )
                    val request = Request.Builder()
                        .url(serverUrl(environment.initConfigUrl(platform)))
                        .post(body.toRequestBody("application/json".toMediaType()))
                        .build()
                    try {
                        // The use block closes the response whether decoding succeeds or throws.
                        okHttpClient.newCall(request).execute().use { response ->
                            response.body?.string()
                                ?.takeIf { response.isSuccessful }
                                ?.let { json.decodeFromString(InitConfigModel.serializer(), it) }
                        }
                    } catch (e: Exception) {
                        Logger.w("Could not fetch the init config: ${e.message}")
                        null
                    }
                }
            }
    }
}
