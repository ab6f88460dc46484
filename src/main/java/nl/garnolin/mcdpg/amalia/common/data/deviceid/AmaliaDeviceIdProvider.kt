package nl.garnolin.mcdpg.amalia.common.data.deviceid

import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/**
 * The SDK's id of this installation: a random UUID, made on first use and kept in the SDK's
 * cache, so later reads (and later runs) get the same one.
 */
class AmaliaDeviceIdProvider(private val cacheDataStore: AmaliaCacheDataStore) {

    @get:JvmName("deviceId")
    val deviceId: String by lazy {
        runBlocking {
            cacheDataStore.data.first()[KEY_DEVICE_ID] ?: UUID.randomUUID().toString().also { id ->
                cacheDataStore.edit { it[KEY_DEVICE_ID] = id }
            }
        }
    }

    fun getDeviceId(): String = deviceId

    private companion object {
        val KEY_DEVICE_ID = stringPreferencesKey("amalia_uuid")
    }
}
