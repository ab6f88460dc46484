/*
 * Reads and writes the user-profile init config as JSON under one file name per platform. The same
 * name is used both for the shipped asset and for the cache file in the app's files directory.
 * Reads return null on any failure, such as a missing file or bad JSON; writes and deletes are not
 * guarded.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json

/**
 * The last fetched init config, kept in a file per platform, and the config shipped in the app's
 * assets.
 */
class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json = Json { ignoreUnknownKeys = true; coerceInputValues = true },
) {
    // Example: the profile name "news" gives userprofile_init_config_news.json, for the asset and
    // the cache file alike.
    private val fileName = "userprofile_init_config_${platform.profileName}.json"

    private fun cacheFile(context: Context) = File(context.filesDir, fileName)

    fun readShippedConfig(): InitConfig? =
        runCatching {
            context.assets.open(fileName).bufferedReader().use { json.decodeFromString<InitConfigModel>(it.readText()) }
        }.getOrNull()?.initConfig

    fun readFromCache(): InitConfig? =
        runCatching {
            json.decodeFromString<InitConfigModel>(cacheFile(context).readText())
        }.getOrNull()?.initConfig

    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        cacheFile(context).writeText(json.encodeToString(InitConfigModel.serializer(), initConfigModel))
    }

    fun clearCache(context: Context) {
        cacheFile(context).delete()
    }
}
