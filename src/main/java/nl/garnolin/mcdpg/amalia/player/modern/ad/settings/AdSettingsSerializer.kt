package nl.garnolin.mcdpg.amalia.player.modern.ad.settings

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Writes cached ad settings as JSON and reads them back; an unreadable entry reads as null.
 */
internal class AdSettingsSerializer {

    private val json = Json { ignoreUnknownKeys = true }

    fun serialize(data: AdSettingsCacheData): String = json.encodeToString(AdSettingsCacheData.serializer(), data)

    fun deserialize(value: String): AdSettingsCacheData? =
        try {
            json.decodeFromString(AdSettingsCacheData.serializer(), value)
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
}
