package be.pellatix.advertising.banner.config

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json

/**
 * The last fetched ad init config, kept in a file per platform, and the default config that the app
 * ships in its assets under the same name.
 */
class InitConfigCache(
    private val context: Context,
    platform: Platform,
    private val json: Json,
) {
    private val fileName = "advertising_init_config_${platform.pathSegment()}.json"

    private fun cacheFile(context: Context) = File(context.filesDir, fileName)

    fun cachedConfig(): InitConfig? =
        runCatching { json.decodeFromString(InitConfigModel.serializer(), cacheFile(context).readText()) }
            .getOrNull()?.config()

    fun defaultConfig(): InitConfig? =
        runCatching {
            context.assets.open(fileName).bufferedReader().use { json.decodeFromString(InitConfigModel.serializer(), it.readText()) }
        }.getOrNull()?.config()

    fun save(context: Context, initConfigModel: InitConfigModel) {
        cacheFile(context).writeText(json.encodeToString(InitConfigModel.serializer(), initConfigModel))
    }

    fun clear(context: Context) {
        cacheFile(context).delete()
    }
}
