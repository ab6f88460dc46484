package nl.garnolin.mcdpg.amalia.player.modern.ad.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.AdApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Holds the ad settings: the defaults until the cached ones are read, and fresh ones from the ads
 * service when the cache has none that are recent enough (they are then cached).
 */
internal class AdSettingsProvider(
    private val adApi: AdApi,
    private val adSettingsCache: AdSettingsCache,
    mainDispatcher: CoroutineDispatcher,
) {
    var adSettings: AdSettings = AdSettings()
        private set

    init {
        CoroutineScope(mainDispatcher).launch {
            adSettingsCache.getUncheckedSettings()?.let { adSettings = it }
            if (adSettingsCache.getSettings() != null) return@launch
            when (val result = adApi.getAdSettings()) {
                is AmaliaResult.Success -> {
                    adSettings = result.value
                    adSettingsCache.saveSettings(result.value)
                }
                is AmaliaResult.Failure -> log("Ad settings not fetched", result.e)
            }
        }
    }
}
