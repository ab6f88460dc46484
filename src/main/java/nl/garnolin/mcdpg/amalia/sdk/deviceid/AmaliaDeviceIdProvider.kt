/*
 * Returns a device ID stored in the cache, and generates and stores a new one the first time none
 * is found.
 */
package nl.garnolin.mcdpg.amalia.sdk.deviceid

import nl.garnolin.mcdpg.amalia.sdk.cache.Cache

class AmaliaDeviceIdProvider(
    private val cache: Cache,
    private val deviceIdGenerator: AmaliaDeviceIdGenerator,
) {

    @get:JvmName("deviceId")
    val deviceId: String by lazy {
        // A null cached value and an empty one both lead to generation.
        cache.getString(key = KEY_DEVICE_ID).orEmpty().ifEmpty {
            deviceIdGenerator.generateNewDeviceId().also { cache.setString(key = KEY_DEVICE_ID, value = it) }
        }
    }

    fun getDeviceId(): String = deviceId

    companion object {

        private const val KEY_DEVICE_ID = "amalia_uuid"
    }
}
