/*
 * Reads and writes the tracking init config as JSON under one file name per platform. The same
 * name is used both for the shipped asset and for the cache file in the files directory. Reads
 * return null on any failure; writes and deletes are not guarded.
 */
package be.pellatix.tracking.config

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json
import tracking2.TrackingResponseListener

/**
 * The last fetched init config, kept in a file per platform, and the config shipped in the app's
 * assets.
 */
internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingResponseListener?,
    private val json: Json,
) {
    private val fileName = "tracking_init_config_${platform.name}.json"

    private val cacheFile get() = File(context.filesDir, fileName)

    fun readShippedConfig(): InitConfig? =
        runCatching {
            context.assets.open(fileName).bufferedReader().use { json.decodeFromString(InitConfigModel.serializer(), it.readText()) }
        }.getOrNull()?.initConfig

    fun readFromCache(): InitConfig? =
        runCatching { json.decodeFromString(InitConfigModel.serializer(), cacheFile.readText()) }.getOrNull()?.initConfig

    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        // Writes to the files directory of the passed context, whereas the reads and clearCache
        // use the constructor's context.
        File(context.filesDir, fileName).writeText(json.encodeToString(InitConfigModel.serializer(), initConfigModel))
    }

    fun clearCache() {
        cacheFile.delete()
    }
}
