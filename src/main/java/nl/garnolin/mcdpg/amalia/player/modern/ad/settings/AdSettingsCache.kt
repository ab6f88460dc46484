/*
 * Keeps ad settings as one serialized string in a preferences-backed data store, stamped with the
 * save time from the injected clock. Reads take the first value the store emits and deserialize
 * it, then either drop it once it is older than seven days or return it whatever its age.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.settings

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.ext.daysBetween
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import androidx.datastore.preferences.core.stringPreferencesKey

internal class AdSettingsCache(
    private val clock: Clock,
    private val cache: AmaliaCacheDataStore,
    private val serializer: AdSettingsSerializer,
) {

    /**
     * Returns null when the key is absent, when the store emits nothing, or when the entry has
     * expired.
     */
    suspend fun getSettings(): AdSettings? =
        cache.getData()
            .map { it[stringPreferencesKey(CACHE_KEY)] }
            .map { it?.let(serializer::deserialize) }
            .map { it?.takeUnlessExpired()?.value }
            .firstOrNull()

    /**
     * Same read path without the age check, so a stale entry is still returned.
     */
    suspend fun getUncheckedSettings(): AdSettings? =
        cache.getData()
            .map { it[stringPreferencesKey(CACHE_KEY)] }
            .map { it?.let(serializer::deserialize) }
            .map { it?.value }
            .firstOrNull()

    suspend fun saveSettings(settings: AdSettings) {
        cache.edit {
            it[stringPreferencesKey(CACHE_KEY)] = serializer.serialize(settings.toCacheData())
        }
    }

    private fun AdSettingsCacheData.takeUnlessExpired(): AdSettingsCacheData? {
        val now = clock.now()
        val cachedAt = Instant.fromEpochMilliseconds(cacheTimestamp)
        val elapsedDays = now.daysBetween(cachedAt)
        // The comparison is strictly greater, so an entry whose day count from daysBetween is
        // exactly 7 is still returned.
        return takeUnless { elapsedDays > CACHE_TTL_IN_DAYS }
    }

    /**
     * The save time is kept as epoch milliseconds, which takeUnlessExpired turns back into an
     * Instant.
     */
    private fun AdSettings.toCacheData(): AdSettingsCacheData =
        AdSettingsCacheData(value = this, cacheTimestamp = clock.now().toEpochMilliseconds())

    companion object {
        private const val CACHE_TTL_IN_DAYS: Int = 7
        private const val CACHE_KEY: String = "MCDPG_AD_SETTINGS"
    }
}
