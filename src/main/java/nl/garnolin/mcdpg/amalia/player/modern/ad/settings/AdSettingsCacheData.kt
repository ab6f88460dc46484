package nl.garnolin.mcdpg.amalia.player.modern.ad.settings

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * Ad settings as the cache keeps them, with the time (epoch milliseconds) they were saved.
 */
@Serializable
internal data class AdSettingsCacheData(
    val value: AdSettings,
    val cacheTimestamp: Long,
)
