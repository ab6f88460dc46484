/*
 * Supplies the raw config string from the config store, or from the network when the store has
 * none. A fetched config is saved to both the store and the fallback store, so a later failed
 * fetch can still return it.
 */
package app.dynamicconfig

import app.config.ConfigCache
import app.config.ConfigStore
import app.config.FallbackConfigStore
import app.di.network.ApiServiceProvider
import app.remote.ConfigApi

class DynamicConfigLoaderImpl(
    private val configNetworkService : ConfigApi = ApiServiceProvider.createConfigApi(),
    private val configurationStorage : ConfigStore = ConfigCache.getInstance(),
    private val configFallbackStorage : FallbackConfigStore = FallbackConfigStore()
) : DynamicConfigLoader {

        /**
         * The network is used only when the store returns null; a stored value is never refreshed
         * here.
         */
        override suspend fun getConfig() : String? = configurationStorage.getConfig() ?: run { requestConfigFromNetwork() }

        // Fetches the config, caches it and keeps it as fallback; on any failure the stored fallback is used.
        private suspend fun requestConfigFromNetwork(): String? {
            return try {
            val config = configNetworkService.fetchConfig().string()

            configurationStorage.setConfig(config)
            // If either write throws, the fetched config is dropped and the fallback is returned
            // instead.
            configFallbackStorage.writeFallback(config)

            config

            } catch (e: Exception) {
                e.printStackTrace()
                loadFallbackConfig()
            }
        }

        private fun loadFallbackConfig(): String? {
            return try {
                configFallbackStorage.readFallback()
            } catch (e: Exception) {
                // A null from readFallback passes straight through; "{}" is returned only if
                // reading throws.
                e.printStackTrace()
                "{}"
            }
        }
}
